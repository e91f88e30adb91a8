/*
 * Margin layout params with two extra fields: a gravity that defaults to 0 and a layout index. The
 * copy constructor carries gravity over but not the layout index, and the other constructors leave
 * both at their defaults.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtendedLayoutParams extends ViewGroup.MarginLayoutParams {
    public int gravity = 0;
    public int layoutIndex;

    public ExtendedLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ExtendedLayoutParams(ExtendedLayoutParams extendedLayoutParams) {
        super(extendedLayoutParams);
        this.gravity = extendedLayoutParams.gravity;
    }

    public ExtendedLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public ExtendedLayoutParams(int i, int i2) {
        super(i, i2);
    }
}
