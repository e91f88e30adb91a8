package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

/**
 * Continuation step that inserts a child view into a container and then rebuilds the host's state
 * from a saved Bundle.
 */
public final class ViewInsertionHandler implements ContinuationFactory {
    public final StateHost host;
    public final Bundle savedState;
    public final View view;

    public ViewInsertionHandler(StateHost host, View view, Bundle saved) {
        this.host = host;
        this.view = view;
        this.savedState = saved;
    }

    @Override
    public final Object invoke(Object args1, Object args2) {
        View child = (View) args1;
        CompletionContinuation continuation = (CompletionContinuation) args2;
        // The stored view must be a ViewGroup, or this cast throws before any insertion.
        ViewGroup dest = (ViewGroup) view;
        dest.addView(child);
        StateHost host = this.host;
        Bundle saved = this.savedState;
        // State is restored before it is applied, so applyState sees the restored values.
        host.restoreState(saved);
        host.applyState(saved);
        OnboardingItem[] items = host.items;
        // With no onboarding items, InsertionTask kind 0 is posted 10 ms later. The no-arg Handler
        // binds to the calling thread's Looper.
        if (items == null || items.length == 0) {
            new Handler().postDelayed(new InsertionTask(this, 0), 10L);
        }
        return null;
    }
}
