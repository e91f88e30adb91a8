package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.mobile.bizo.reverse.R;

/**
 * Padding of a button as ratios of its size; a side without its own ratio takes the shared one.
 */
public class PaddingSpec {

    /**
     * The spec a view's XML attributes give (the RelPadding styleable); null when attrs is null
     * or sets none of them, so the view keeps its own padding.
     */
    public static PaddingSpec fromAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return null;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RelPadding);
        PaddingSpec spec = new PaddingSpec();
        spec.ratio = ratio(a, R.styleable.RelPadding_relPadding);
        spec.leftRatio = ratio(a, R.styleable.RelPadding_relPaddingLeft);
        spec.topRatio = ratio(a, R.styleable.RelPadding_relPaddingTop);
        spec.rightRatio = ratio(a, R.styleable.RelPadding_relPaddingRight);
        spec.bottomRatio = ratio(a, R.styleable.RelPadding_relPaddingBottom);
        a.recycle();
        if (spec.ratio == null && spec.leftRatio == null && spec.topRatio == null && spec.rightRatio == null && spec.bottomRatio == null) {
            return null;
        }
        return spec;
    }

    private static Float ratio(TypedArray a, int index) {
        return a.hasValue(index) ? Float.valueOf(a.getFloat(index, 0f)) : null;
    }

    public Float ratio;

    public Float leftRatio;

    public Float topRatio;

    public Float rightRatio;

    public Float bottomRatio;
}
