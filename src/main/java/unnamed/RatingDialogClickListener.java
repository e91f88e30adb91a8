/*
 * Handles the buttons of a rating dialog, chosen by action: 0 acts on the star rating, and any
 * other value only dismisses the dialog. Both paths store rating_hide as true in the
 * rating_preferences shared preferences and dismiss the dialog with the fixed id. Whether the
 * activity finishes depends on its finishOnDismiss flag.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.mobile.bizo.rating.RateActivity;
import com.mobile.bizo.reverse.R;

public final class RatingDialogClickListener implements DialogInterface.OnClickListener {

    public final RateActivity activity;

    public final int action;

    public RatingDialogClickListener(RateActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                RateActivity activity = this.activity;
                // The rating is truncated to an int and must be strictly above ratingThreshold;
                // for example, 4.5 stars with a threshold of 4 becomes 4, which is not above it,
                // so it counts as low.
                if (((int) activity.ratingView.getRatingBar().getRating()) > activity.ratingThreshold) {
                    activity.onHighRating();
                    if (activity.finishOnDismiss) {
                        activity.finish();
                    }
                }
                else if (activity.contactHandler != null) {
                    boolean finish = activity.finishOnDismiss;
                    final RateActivity activity2 = activity;
                    new AlertDialog.Builder(activity2)
                            .setTitle(R.string.rate_contact_title)
                            .setMessage(R.string.rate_contact_message)
                            .setPositiveButton(R.string.rate_contact_contact, new ContactDialogClickListener(activity2, activity2.contactHandler, finish))
                            .setNegativeButton(android.R.string.cancel, null).create().show();
                }
                else {
                    Toast.makeText(activity.getApplication(), activity.lowRatingMessage, Toast.LENGTH_SHORT).show();
                    if (activity.finishOnDismiss) {
                        activity.finish();
                    }
                }
                // Runs after every branch of action 0, including when a contact dialog has just
                // been shown.
                SharedPreferences.Editor edit = this.activity.getApplicationContext().getSharedPreferences(
                        "rating_preferences", 0).edit();
                edit.putBoolean("rating_hide", true);
                // apply saves the preference without waiting for the write to finish.
                edit.apply();
                this.activity.dismissDialog(1723948103);
                break;

            default:
                SharedPreferences.Editor edit2 = this.activity.getApplicationContext()
                        .getSharedPreferences("rating_preferences", 0).edit();
                edit2.putBoolean("rating_hide", true);
                edit2.apply();
                this.activity.dismissDialog(1723948103);
                // For the other action, the activity finishes only when finishOnDismiss is set,
                // and only after the preference is written and the dialog dismissed.
                if (this.activity.finishOnDismiss) {
                    this.activity.finish();
                    break;
                }
                break;
        }
    }

}
