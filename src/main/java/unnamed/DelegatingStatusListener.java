/*
 * Wraps another Cronet UrlRequest.StatusListener and forwards each status callback to it
 * unchanged.
 */
package unnamed;

import org.chromium.net.UrlRequest;

public final class DelegatingStatusListener extends UrlRequest.StatusListener {

    public final UrlRequest.StatusListener delegate;

    public DelegatingStatusListener(UrlRequest.StatusListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onStatus(int status) {
        this.delegate.onStatus(status);
    }
}
