/*
 * Wraps the TypedArray built from a view's attribute set and style. Callers obtain it, read from
 * it, then recycle it.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * Styled attributes of a view; {@link #recycle()} must be called when done.
 */
public final class TypedArrayHelper {
    public final TypedArray array;

    public TypedArrayHelper(TypedArray array) {
        this.array = array;
    }

    public static TypedArrayHelper obtain(Context context, AttributeSet set, int[] attrs, int defStyleAttr) {
        // The final 0 means no default style resource.
        return new TypedArrayHelper(context.obtainStyledAttributes(set, attrs, defStyleAttr, 0));
    }

    public Drawable getDrawable(int index) {
        // Gives null when the attribute has no value.
        return array.hasValue(index) ? array.getDrawable(index) : null;
    }

    public void recycle() {
        // The wrapped array must not be read after this.
        array.recycle();
    }
}
