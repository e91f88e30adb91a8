/*
 * Checks a ripple ColorStateList and never returns null: a null input becomes
 * ColorStateList.valueOf(0), and any other list is returned unchanged. On SDK 27 and below it logs
 * a warning when the default color is fully transparent but the color for enabledPressedState is
 * not.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

public abstract class RippleUtils {
    public static final int[] pressedState = {16842919};
    public static final int[] selectedPressedState = {16842913, 16842919};
    public static final int[] selectedState = {16842913};
    public static final int[] enabledPressedState = {16842910, 16842919};
    public static final String TAG = RippleUtils.class.getSimpleName();

    public static ColorStateList sanitize(ColorStateList colorStateList) {
        // The 0 fallback passed to getColorForState means a list with no matching state also
        // counts as transparent in this test.
        if (Build.VERSION.SDK_INT <= 27 && colorStateList != null && Color.alpha(colorStateList.getDefaultColor()) == 0 && Color.alpha(colorStateList.getColorForState(enabledPressedState, 0)) != 0) {
            Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
        }
        if (colorStateList != null) {
            return colorStateList;
        }
        return ColorStateList.valueOf(0);
    }
}
