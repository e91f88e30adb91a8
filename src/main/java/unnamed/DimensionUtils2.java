package unnamed;

import android.util.DisplayMetrics;
import android.util.TypedValue;

/** Scales between pixels and other units. */
public abstract class DimensionUtils2 {

  /** Derives a dimension in the given {@code unit} from the pixel {@code value}. */
    public static float toPixels(int unit, float value, DisplayMetrics metrics) {
        return TypedValue.deriveDimension(unit, value, metrics);
    }
}
