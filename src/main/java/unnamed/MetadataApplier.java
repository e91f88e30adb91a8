/*
 * Callback that applies a metadata object to a MediaMetadataRetriever.
 */
package unnamed;

import android.media.MediaMetadataRetriever;

public interface MetadataApplier {
    void applyTo(MediaMetadataRetriever retriever, Object metadata);
}
