/*
 * Adapts the platform android.net.http UploadDataSink to the Chromium UploadDataSink type by
 * forwarding each of the four read and rewind callbacks, with its arguments unchanged, to the
 * wrapped delegate.
 */
package unnamed;

import org.chromium.net.UploadDataSink;

public final class UploadDataSinkAdapter extends UploadDataSink {
    public final android.net.http.UploadDataSink delegate;

    public UploadDataSinkAdapter(android.net.http.UploadDataSink sink) {
        super();
        delegate = sink;
    }

    @Override
    public final void onReadSucceeded(boolean last) {
        delegate.onReadSucceeded(last);
    }

    @Override
    public final void onReadError(Exception e) {
        delegate.onReadError(e);
    }

    @Override
    public final void onRewindSucceeded() {
        delegate.onRewindSucceeded();
    }

    @Override
    public final void onRewindError(Exception e) {
        delegate.onRewindError(e);
    }
}
