package unnamed;

import android.content.Context;

import java.io.File;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Pre-caches the example videos of the main menu (ReverseApp2.getDownloadManager): a priority queue
 * of requests worked off by one background task, into a cache in the app's cache directory.
 */
public final class DownloadManager {
    /** Cache size limit: 100 MiB. */
    public static final long CACHE_MAX_BYTES = 100L * 1024 * 1024;

    public AtomicBoolean started;
    public Context owner;
    public PriorityBlockingQueue queue;

    public DownloadManager() {
    }

    public DownloadConfig createConfig() {
        return new DownloadConfig(new File(owner.getCacheDir(), "exampleVideos"), CACHE_MAX_BYTES);
    }
}
