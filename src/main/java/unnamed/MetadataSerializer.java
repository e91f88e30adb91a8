package unnamed;

import com.google.android.exoplayer2.upstream.cache.DefaultContentMetadata;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

/**
 * Writes cache content metadata in the index file layout that CacheStore.readEntry reads.
 */
public final class MetadataSerializer {
    private MetadataSerializer() {
    }

    /** An int count, then per entry the UTF name, the int size and the value bytes. */
    public static void write(DefaultContentMetadata metadata, DataOutputStream output) throws IOException {
        Set<Map.Entry<String, byte[]>> entries = metadata.entrySet();
        output.writeInt(entries.size());
        for (Map.Entry<String, byte[]> entry : entries) {
            output.writeUTF(entry.getKey());
            byte[] value = entry.getValue();
            output.writeInt(value.length);
            output.write(value);
        }
    }
}
