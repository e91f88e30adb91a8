package unnamed;

import com.google.android.exoplayer2.source.TrackGroupArray;

/**
 * Plays several children together. It has prepared when the last child has: then its track groups
 * are those of the children, in order. Loading is that of {@code loader}, which loads for all
 * children.
 */
public final class MergedSource implements LoadableSource {
    public final ChildSource[] children;
    public final LoadableSource loader;
    public LoadableSourceCallback callback;
    public int pendingChildren;
    public TrackGroupArray trackGroups;

    public MergedSource(ChildSource[] children, LoadableSource loader) {
        this.children = children;
        this.loader = loader;
        this.pendingChildren = children.length;
    }

    @Override
    public long getBufferedPositionUs() {
        return loader.getBufferedPositionUs();
    }

    @Override
    public long getNextLoadPositionUs() {
        return loader.getNextLoadPositionUs();
    }

    @Override
    public boolean isLoading() {
        return loader.isLoading();
    }

    @Override
    public boolean continueLoading(long positionUs) {
        return loader.continueLoading(positionUs);
    }

    @Override
    public void reevaluateBuffer(long positionUs) {
        loader.reevaluateBuffer(positionUs);
    }
}
