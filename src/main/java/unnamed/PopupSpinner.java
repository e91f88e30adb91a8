package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * Spinner whose drop-down is its own list popup (PopupWindowImpl), anchored to the spinner.
 */
public class PopupSpinner extends Spinner {

    public final PopupWindowImpl popup;

    public PopupSpinner(Context context) {
        this(context, null);
    }

    public PopupSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        popup = new PopupWindowImpl(context);
        popup.setAnchorView(this);
        popup.setModal(true);
    }

    public PopupWindowImpl getInternalPopup() {
        return popup;
    }
}
