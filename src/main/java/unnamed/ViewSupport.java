package unnamed;

import android.view.View;

import java.util.WeakHashMap;

/**
 * One {@link ViewAnimation} per view, kept while the view lives.
 */
public final class ViewSupport {
    public static final WeakHashMap animatorMap = new WeakHashMap();

    private ViewSupport() {
    }

    public static ViewAnimation animate(View view) {
        ViewAnimation animation = (ViewAnimation) animatorMap.get(view);
        if (animation == null) {
            animation = new ViewAnimation(view);
            animatorMap.put(view, animation);
        }
        return animation;
    }
}
