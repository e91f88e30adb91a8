/*
 * Reads only the first UTF-8 line of the time answer and returns its trimmed xs:dateTime text as
 * epoch milliseconds, through ExoPlayer's Util.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.util.Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Kind 14 parses a time answer in xs:dateTime form into epoch milliseconds.
 */
public final class TimestampParser implements ManifestLoadable.Parser {
    public final int kind;

    public TimestampParser(int kind) {
        this.kind = kind;
    }

    @Override
    public Object parse(Uri uri, InputStream input) throws IOException {
        String line = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8)).readLine();
        // readLine gives null only when the stream holds no line at all, which is reported as a
        // malformed manifest.
        if (line == null) {
            throw ParserException.createForMalformedManifest("Empty time answer", null);
        }
        // Trimming drops surrounding spaces, which would otherwise break the date parse.
        return Util.parseXsDateTime(line.trim());
    }
}
