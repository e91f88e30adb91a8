package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.WeakHashMap;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public InsetsCompat lastInsets;
    public final InsetsListener listener;
    public final View view;

    public WindowInsetsListener(View view, InsetsListener listener) {
        this.view = view;
        this.listener = listener;
        this.lastInsets = null;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        InsetsCompat compatInsets = InsetsCompat.toInsetsCompat(windowInsets, view);
        int i = Build.VERSION.SDK_INT;
        InsetsListener listener = this.listener;
        if (i < 30) {
            InsetsAnimationCompat.dispatchAnimationCallback(windowInsets, this.view);
            if (compatInsets.equals(this.lastInsets)) {
                return listener.onApplyWindowInsets(view, compatInsets).toWindowInsets();
            }
        }
        this.lastInsets = compatInsets;
        InsetsCompat outInsets = listener.onApplyWindowInsets(view, compatInsets);
        if (i >= 30) {
            return outInsets.toWindowInsets();
        }
        WeakHashMap viewMap = ViewCompatHelper.viewMap;
        ViewApiHelper.requestApplyInsets(view);
        return outInsets.toWindowInsets();
    }
}
