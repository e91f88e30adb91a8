package unnamed;

import android.media.MediaMetadataRetriever;

import java.io.File;

/**
 * Reads facts about media files.
 */
public final class MediaUtils {
    private MediaUtils() {
    }

    /**
     * The file's duration in milliseconds, or 0 when it cannot be read.
     */
    public static long getDurationMillis(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0L : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0L;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // nothing left to free
            }
        }
    }
}
