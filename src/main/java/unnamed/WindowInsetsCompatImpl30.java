/*
 * Exposes insets from a platform WindowInsets, translating a compat type mask to platform types
 * and wrapping the result. Root view handling is a no-op here.
 */
package unnamed;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsCompatImpl30 extends InsetsImplBase {
    /**
     * Shared compat wrapper around the platform's consumed insets, created with a null second
     * argument.
     */
    public static final InsetsCompat CONSUMED_COMPAT = InsetsCompat.fromPlatform(WindowInsets.CONSUMED, null);

    public WindowInsetsCompatImpl30(InsetsCompat compat, WindowInsets insets) {
        super(compat, insets);
    }

    @Override
    public InsetsValues getInsets(int typeMask) {
        Insets insets = platformInsets.getInsets(InsetsTypes.toPlatform(typeMask));
        return InsetsValues.of(insets);
    }

    @Override
    public final void applyRootView(View view) {
    }
}
