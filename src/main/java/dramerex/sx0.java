package dramerex;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * A view that may cover an ad (a friendly obstruction).
 */
public final class sx0 {
    public final WeakReference a;

    public sx0(View view) {
        this.a = new WeakReference(view);
    }
}
