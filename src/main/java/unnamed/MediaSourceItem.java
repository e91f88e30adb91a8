/*
 * Wraps either a bundled asset or a local file as a playable Track; each constructor fixes kind, 0
 * for assets and 1 for files. Every method branches on kind and casts source to the matching entry
 * type, and any kind other than 0 is treated as a file. prepare builds a VideoMediaSource for the
 * entry's URI and hands it to the ListenerHub. markCompleted records completion only for files.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;

public final class MediaSourceItem extends Track
{
    /**
     * kind is set only by the constructors and decides how source is cast in every method, so the
     * two must always agree.
     */
    public final int kind;
    public final MusicEntry source;

    public MediaSourceItem(final FileMusicEntry source) {
        // The first argument prefixes the name with file_, so it differs from that of an asset
        // entry with the same name.
        super("file_" + source.name, source.name, new ArrayList(), source.durationMs, "", false, new TrackMetadata("", "", "", "", ""));
        this.kind = 1;
        this.source = source;
    }

    public MediaSourceItem(final AssetMusicEntry source) {
        super("asset_" + source.name, source.name, new ArrayList(), source.durationMs, "", false, new TrackMetadata("", "", "", "", ""));
        this.kind = 0;
        this.source = source;
    }

    @Override
    public final int getDurationMs() {
        switch (this.kind) {
            default: {
                return ((FileMusicEntry) this.source).durationMs;
            }
            case 0: {
                return ((AssetMusicEntry) this.source).durationMs;
            }
        }
    }

    @Override
    public final MusicEntry getSource() {
        switch (this.kind) {
            default: {
                return (FileMusicEntry) this.source;
            }
            case 0: {
                return (AssetMusicEntry) this.source;
            }
        }
    }

    @Override
    public void markCompleted() {
        switch (this.kind) {
            // Only file entries track completion; for asset entries the call does nothing.
            case 1: {
                ((FileMusicEntry) this.source).completed = true;
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public final void prepare(final Context context, final ListenerHub listenerHub) {
        switch (this.kind) {
            default: {
                // The executor holder, error policy, commit listener and buffer pool are created
                // anew on each prepare call, so no two sources share them.
                final ExecutorHolder executorHolder = new ExecutorHolder(context, 11);
                final LoadErrorPolicy loadErrorHandlingPolicy = new LoadErrorPolicy();
                final ContentCommitListener contentCommitListener = new ContentCommitListener(loadErrorHandlingPolicy, 28);
                final BufferPool bufferPool = new BufferPool(16);
                // Uri.fromFile turns the entry's file into a file URI.
                final MediaItemHelper fromUri = MediaItemHelper.fromUri(Uri.fromFile(((FileMusicEntry) this.source).file));
                // These getClass calls force a NullPointerException before the source is built if
                // the media item has no local configuration.
                fromUri.localConfiguration.getClass();
                fromUri.localConfiguration.getClass();
                fromUri.localConfiguration.getClass();
                listenerHub.applyLicense(this, new VideoMediaSource(fromUri, executorHolder, contentCommitListener, SessionManagers.DEFAULT, bufferPool, 1048576));
                return;
            }
            case 0: {
                final String string = "asset:///" + ((AssetMusicEntry) this.source).assetPath;
                final ExecutorHolder executorHolder2 = new ExecutorHolder(context, 11);
                final LoadErrorPolicy loadErrorHandlingPolicy2 = new LoadErrorPolicy();
                final ContentCommitListener contentCommitListener2 = new ContentCommitListener(loadErrorHandlingPolicy2, 28);
                final BufferPool bufferPool2 = new BufferPool(16);
                final MediaItemHelper fromUri2 = MediaItemHelper.fromUri(Uri.parse(string));
                fromUri2.localConfiguration.getClass();
                fromUri2.localConfiguration.getClass();
                fromUri2.localConfiguration.getClass();
                listenerHub.applyLicense(this, new VideoMediaSource(fromUri2, executorHolder2, contentCommitListener2, SessionManagers.DEFAULT, bufferPool2, 1048576));
                return;
            }
        }
    }
}
