package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

import org.json.JSONObject;

/**
 * The root of a view state: the whole screen, or the given view's rectangle. viewBuilder builds
 * the states of the views inside it.
 */
public final class RootStateBuilder {
    public final ViewStateBuilder viewBuilder;

    public RootStateBuilder(ViewStateBuilder viewBuilder) {
        this.viewBuilder = viewBuilder;
    }

    public JSONObject build(View view) {
        if (view != null) {
            return viewBuilder.locationRect(view);
        }
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return JsonRects.rect(0, 0, metrics.widthPixels, metrics.heightPixels);
    }
}
