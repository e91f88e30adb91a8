package unnamed;

import com.google.android.exoplayer2.util.Log;

import java.io.IOException;

/**
 * Kind 11 takes the answer of a time server: the offset between the server clock and this
 * device's elapsed-realtime clock. A failed time load is logged and the manifest is used with the
 * offset it has.
 */
public final class DashLoadCallback implements LoaderCallback {
    public final DashSource source;
    public final int kind;

    public DashLoadCallback(DashSource source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void onLoadCanceled(LoadTask loadTask, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
        ManifestLoadable loadable = (ManifestLoadable) loadTask;
        source.eventDispatcher.loadCanceled(new LoadInfo(loadable.dataSpec), loadable.type, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
    }

    @Override
    public void onLoadCompleted(LoadTask loadTask, long elapsedRealtimeMs, long loadDurationMs) {
        ManifestLoadable loadable = (ManifestLoadable) loadTask;
        source.eventDispatcher.loadCompleted(new LoadInfo(loadable.dataSpec), loadable.type);
        long serverTimeMs = (Long) loadable.result;
        source.elapsedRealtimeOffsetMs = serverTimeMs - elapsedRealtimeMs;
        source.processManifest(true);
    }

    @Override
    public LoaderResult onLoadError(LoadTask loadTask, IOException error, int errorCount) {
        ManifestLoadable loadable = (ManifestLoadable) loadTask;
        source.eventDispatcher.loadError(new LoadInfo(loadable.dataSpec), loadable.type, error, true);
        Log.e("DashMediaSource", "Failed to resolve time offset.", error);
        source.processManifest(true);
        return LoaderActions.DONT_RETRY;
    }
}
