package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.dash.DashManifestStaleException;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A DASH stream: its manifest, reloaded while the stream is live, and the offset between the
 * server clock and this device's elapsed-realtime clock.
 */
public final class DashSource {
    /** How long a live manifest without a minimum update period stays current. */
    public static final long DEFAULT_REFRESH_MS = 5000L;

    public final EventLog eventDispatcher = new EventLog();
    public final ErrorPolicy errorPolicy = new ErrorPolicy();
    public final ManifestLoader loader = new ManifestLoader();
    public final Object manifestUriLock = new Object();
    public Handler handler;
    /** Starts a new load of the manifest. */
    public Runnable refreshManifestTask;
    public DataSource manifestDataSource;
    public Uri manifestUri;
    public DashManifest manifest;
    public boolean manifestLoadPending;
    public long manifestLoadStartMs;
    public long manifestLoadEndMs;
    public long elapsedRealtimeOffsetMs;
    public long expiredPublishTimeUs = -9223372036854775807L;
    public int staleReloadAttempts;
    public int firstPeriodId;
    public DashManifestStaleException staleManifestError;

    /**
     * Takes the current manifest into use; a live one is reloaded after its minimum update period
     * ({@link #DEFAULT_REFRESH_MS} when it gives none) when {@code scheduleRefresh} is set.
     */
    public void processManifest(boolean scheduleRefresh) {
        manifestLoadPending = false;
        if (scheduleRefresh && manifest != null && manifest.dynamic && handler != null && refreshManifestTask != null) {
            long delayMs = manifest.minUpdatePeriodMs > 0 ? manifest.minUpdatePeriodMs : DEFAULT_REFRESH_MS;
            handler.removeCallbacks(refreshManifestTask);
            handler.postDelayed(refreshManifestTask, delayMs);
        }
    }

    /** No time server is asked here: this device's clock is taken as the server's. */
    public void loadNtpTime() {
        elapsedRealtimeOffsetMs = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        processManifest(true);
    }

    /** The load events of this source, oldest first. */
    public static final class EventLog {
        public final List events = new ArrayList();

        public synchronized void loadStarted(LoadInfo info, int dataType, int trackType, Object format, int selectionReason, Object selectionData, long startTimeUs, long endTimeUs) {
            events.add("started " + dataType + " #" + info.id);
        }

        public synchronized void loadCompleted(LoadInfo info, int dataType) {
            events.add("completed " + dataType + " #" + info.id);
        }

        public synchronized void loadCanceled(LoadInfo info, int dataType, int trackType, Object format, int selectionReason, Object selectionData, long startTimeUs, long endTimeUs) {
            events.add("canceled " + dataType + " #" + info.id);
        }

        public synchronized void loadError(LoadInfo info, int dataType, IOException error, boolean wasCanceled) {
            events.add("error " + dataType + " #" + info.id + ": " + error + (wasCanceled ? " (final)" : ""));
        }
    }

    /**
     * Retries a failed load after 1 s per earlier failure, at most 5 s, except for errors that a
     * retry cannot fix (a missing file or a parse error).
     */
    public static final class ErrorPolicy {
        public int getMinRetryCount(int dataType) {
            return 3;
        }

        /** {@code info} carries the error count as its key and the error as its target. */
        public long getRetryDelayMs(FirstFrameListener info) {
            Object error = info.target;
            if (error instanceof FileNotFoundException || error instanceof com.google.android.exoplayer2.ParserException) {
                return -9223372036854775807L;
            }
            return Math.min((info.key - 1) * 1000L, 5000L);
        }
    }

    /**
     * Loads one loadable at a time on its own thread and tells the callback on the source's handler.
     * The thread ends after a second idle, so a discarded source leaves none running.
     */
    public final class ManifestLoader {
        public final ExecutorService executor = new ThreadPoolExecutor(0, 1, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        public volatile IOException fatalError;

        public void startLoading(final ManifestLoadable loadable, final LoaderCallback callback, final int minRetryCount) {
            final long startMs = SystemClock.elapsedRealtime();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    int errorCount = 0;
                    while (true) {
                        try {
                            loadable.load();
                            deliver(new Runnable() {
                                @Override
                                public void run() {
                                    long now = SystemClock.elapsedRealtime();
                                    callback.onLoadCompleted(loadable, now, now - startMs);
                                }
                            });
                            return;
                        } catch (IOException e) {
                            errorCount++;
                            final IOException error = e;
                            final int count = errorCount;
                            FutureTask<LoaderResult> errorTask = new FutureTask<LoaderResult>(new Callable<LoaderResult>() {
                                @Override
                                public LoaderResult call() {
                                    return callback.onLoadError(loadable, error, count);
                                }
                            });
                            deliver(errorTask);
                            LoaderResult action;
                            try {
                                action = errorTask.get();
                            } catch (InterruptedException interrupted) {
                                return;
                            } catch (ExecutionException failed) {
                                throw new RuntimeException(failed.getCause());
                            }
                            if (!action.isRetry()) {
                                // Giving up before the minimum number of tries is not fatal, unless the callback says it is.
                                if (action.type == 3 || errorCount > minRetryCount) {
                                    fatalError = e;
                                }
                                return;
                            }
                            try {
                                Thread.sleep(Math.max(action.retryDelayMs, 0L));
                            } catch (InterruptedException interrupted) {
                                return;
                            }
                        }
                    }
                }
            });
        }

        public void throwIfFailed() throws IOException {
            if (fatalError != null) {
                throw fatalError;
            }
        }

        private void deliver(Runnable task) {
            if (handler != null) {
                handler.post(task);
            } else {
                task.run();
            }
        }
    }
}
