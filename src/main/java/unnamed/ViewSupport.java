package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * One {@link ViewAnimation} per view, held weakly so the view can still be collected.
 */
public final class ViewSupport {
    public static final WeakHashMap animatorMap = new WeakHashMap();

    private ViewSupport() {
    }

    public static ViewAnimation animate(View view) {
        WeakReference ref = (WeakReference) animatorMap.get(view);
        ViewAnimation animation = ref == null ? null : (ViewAnimation) ref.get();
        if (animation == null) {
            animation = new ViewAnimation(view);
            animatorMap.put(view, new WeakReference(animation));
        }
        return animation;
    }
}
