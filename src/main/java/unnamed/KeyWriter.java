// A piece of the bundled crash-reporting SDK, written from its callers: writes a session's custom keys as JSON into the session's folder.
package unnamed;

import android.util.Log;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class KeyWriter {
    public final File directory;

    public KeyWriter(File directory) {
        this.directory = directory;
    }

    /** Writes the keys to <directory>/<sessionId>/keys, or internal-keys for the SDK's own keys. */
    public void write(String sessionId, Map keys, boolean internal) {
        File sessionDir = new File(directory, sessionId);
        if (!sessionDir.isDirectory() && !sessionDir.mkdirs()) {
            Log.w("FirebaseCrashlytics", "Could not create session folder " + sessionDir);
            return;
        }
        File file = new File(sessionDir, internal ? "internal-keys" : "keys");
        String json = new JSONObject(keys).toString();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(json);
        } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Error serializing key/value metadata.", e);
        }
    }
}
