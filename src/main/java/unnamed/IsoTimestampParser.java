/*
 * Reads the first line of a time answer, rewrites its zone suffix into the +hhmm form that
 * SimpleDateFormat's Z pattern accepts, and returns the instant as epoch milliseconds.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.ParserException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Parses a time answer in ISO 8601 form ("2024-01-02T03:04:05Z" or with an offset) into epoch
 * milliseconds.
 */
public final class IsoTimestampParser implements ManifestLoadable.Parser {
    @Override
    public Object parse(Uri uri, InputStream input) throws IOException {
        String line = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8)).readLine();
        if (line == null) {
            // No line at all, as with empty input, counts as a malformed answer.
            throw ParserException.createForMalformedManifest("Empty time answer", null);
        }
        String text = line.trim();
        if (text.endsWith("Z")) {
            // A trailing Z means UTC, so "…05Z" becomes "…05+0000".
            text = text.substring(0, text.length() - 1) + "+0000";
        } else if (text.length() > 6 && text.charAt(text.length() - 3) == ':') {
            // Drops the colon of an offset, so "+05:30" becomes "+0530"; text of six characters or
            // fewer is left as it is.
            text = text.substring(0, text.length() - 3) + text.substring(text.length() - 2);
        }
        // A dot anywhere selects the pattern with three fraction digits, as in
        // "03:04:05.123+0000".
        String pattern = text.indexOf('.') >= 0 ? "yyyy-MM-dd'T'HH:mm:ss.SSSZ" : "yyyy-MM-dd'T'HH:mm:ssZ";
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(text).getTime();
        } catch (ParseException e) {
            // Unparseable text becomes a ParserException with the ParseException as its cause.
            throw ParserException.createForMalformedManifest(null, e);
        }
    }
}
