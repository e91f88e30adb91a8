package unnamed;

import android.content.DialogInterface;

import com.mobile.bizo.rating.RateActivity;

/**
 * The contact button of the dialog shown after a low rating: hands on to the activity's contact
 * handler, which asks for the message and sends it.
 */
public final class ContactDialogClickListener implements DialogInterface.OnClickListener {
    public final RateActivity activity;
    public final RateActivity.ContactHandler handler;
    public final boolean finishAfter;

    public ContactDialogClickListener(RateActivity activity, RateActivity.ContactHandler handler, boolean finishAfter) {
        this.activity = activity;
        this.handler = handler;
        this.finishAfter = finishAfter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        handler.contact(activity, finishAfter);
    }
}
