/*
 * Global layout listener that, on each layout pass of the observed view tree, passes the stored
 * host, view and container to the static f1.h call. All three references are fixed at
 * construction.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public final class LayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final com.applovin.impl.f1 host;
    public final FrameLayout container;

    public LayoutWatcher(com.applovin.impl.f1 host, View view, FrameLayout frameLayout) {
        this.host = host;
        this.view = view;
        this.container = frameLayout;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        View view = this.view;
        FrameLayout frameLayout = this.container;
        // The listener fires on every global layout pass, so this call can repeat many times while
        // it stays registered.
        com.applovin.impl.f1.h(this.host, view, frameLayout);
    }
}
