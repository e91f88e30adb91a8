package unnamed;

import android.widget.Spinner;

/**
 * Where a spinner's drop-down goes relative to the spinner.
 */
public final class PopupOffsets {

    private PopupOffsets() {
    }

    public static int horizontal(Spinner spinner) {
        return spinner.getDropDownHorizontalOffset();
    }

    public static int vertical(Spinner spinner) {
        return spinner.getDropDownVerticalOffset();
    }
}
