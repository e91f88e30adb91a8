/*
 * Wraps another ViewBinder and does not bind directly: each bind call is posted to TaskExecutor as
 * a BindRunnable.
 */
package unnamed;

import android.view.View;

public final class MainThreadClickDelegate implements ViewBinder {

    public final ViewBinder binder;

    public MainThreadClickDelegate(ViewBinder binder) {
        this.binder = binder;
    }

    @Override
    public final void bind(BindTarget target, View view) {
        TaskExecutor.post(new BindRunnable(this, target, view));
    }
}
