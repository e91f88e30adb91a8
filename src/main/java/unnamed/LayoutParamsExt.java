/*
 * RecyclerView layout parameters that add a span index and a span size, with each constructor
 * delegating to the matching superclass form.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class LayoutParamsExt extends androidx.recyclerview.widget.n {

    public int spanIndex;

    public int spanSize;

    public LayoutParamsExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LayoutParamsExt(ViewGroup.LayoutParams source) {
        super(source);
    }

    public LayoutParamsExt(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    /**
     * Only this constructor sets the span fields, to -1 and 0; the other constructors leave both
     * at Java's default of 0.
     */
    public LayoutParamsExt(int width, int height) {
        super(width, height);
        spanIndex = -1;
        spanSize = 0;
    }
}
