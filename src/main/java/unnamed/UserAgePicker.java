package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.mobile.bizo.common.AppLibraryActivity;
import com.mobile.bizo.reverse.R;

/**
 * Asks the user's age with a single-choice dialog. The OK button is handled by ClickDispatcher
 * (kind 4): without a choice it only asks again; with one it saves the age and tells the activity.
 */
public final class UserAgePicker {

    public final AppLibraryActivity activity;
    public final UserAgeOption[] options = UserAgeOption.values();
    /** Index of the chosen option in options, -1 while none is chosen. */
    public final int[] selection = {-1};
    public Dialog dialog;

    public UserAgePicker(AppLibraryActivity activity) {
        this.activity = activity;
        // A choice made before the activity was recreated stays chosen.
        selection[0] = activity.pendingAgeIndex;
    }

    public void show() {
        String[] labels = {
            activity.getString(R.string.userage_under_13),
            activity.getString(R.string.userage_13_15),
            activity.getString(R.string.userage_16_17),
            activity.getString(R.string.userage_adult)
        };
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
            .setTitle(R.string.userage_title)
            .setSingleChoiceItems(labels, selection[0], new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    selection[0] = which;
                    activity.pendingAgeIndex = which;
                }
            })
            .setPositiveButton(android.R.string.ok, null)
            .setCancelable(false)
            .create();
        dialog = alertDialog;
        alertDialog.show();
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ClickDispatcher(this, 4));
    }
}
