package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The offer shown before a locked action: a title and message, a button that opens the pro
 * offer (positive), one that watches a rewarded ad instead (neutral) and a cancel button. Both
 * offer buttons go to listener with their DialogInterface button id.
 */
public final class ProOfferDialog extends AlertDialog {

    public ProOfferDialog(Context context, DialogInterface.OnClickListener listener, int titleRes, int messageRes,
                          int watchAdRes, int goProRes) {
        super(context);
        setTitle(titleRes);
        setMessage(context.getString(messageRes));
        setButton(BUTTON_POSITIVE, context.getString(goProRes), listener);
        setButton(BUTTON_NEUTRAL, context.getString(watchAdRes), listener);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
    }
}
