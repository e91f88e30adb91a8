/*
 * Handles a tap on one row of the about screen, with the action fixed by the index given at
 * construction. Index 0 opens a chooser for an email message whose subject carries the app's label
 * in brackets. Index 1 opens the privacy policy page in a browser, and index 2 shows a dialog. Any
 * other index logs an analytics event and opens the User Messaging Platform privacy options form.
 * Branches 0 and 1 report a missing handler app with a toast.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.ump.UserMessagingPlatform;
import com.mobile.bizo.common.AppLibraryApp;
import com.mobile.bizo.reverse.R;
import com.mobile.bizo.reverse.ReverseApp;
import com.mobile.bizo.videolibrary.AboutActivity;
import com.mobile.bizo.videolibrary.VideoLibraryApp;

public final class AboutMenuClickListener implements View.OnClickListener {

    /**
     * Set once per listener, so each row gets its own instance; every value other than 0, 1 or 2
     * takes the default branch.
     */
    public final int optionIndex;
    public final AboutActivity activity;

    public AboutMenuClickListener(AboutActivity activity, int optionIndex) {
        this.optionIndex = optionIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int index = optionIndex;
        AboutActivity thisActivity = activity;
        switch (index) {
            case 0 -> {
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("message/rfc822");
                ((VideoLibraryApp) thisActivity.getApplication()).getClass();
                String[] recipients = {""};
                emailIntent.putExtra(
                        Intent.EXTRA_EMAIL,
                        recipients
                );
                // An app label of X gives the subject "[X] " with a trailing space.
                String subject = "[" + thisActivity.getString(thisActivity.getApplicationInfo().labelRes) + "] ";
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                try {
                    // The chooser lets the user pick a mail app; if no app can take the intent,
                    // startActivity throws ActivityNotFoundException, which is caught below.
                    thisActivity.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(
                            thisActivity,
                            "There are no email clients installed.",
                            Toast.LENGTH_SHORT
                    ).show();
                }
            }
            case 1 -> {
                ((ReverseApp) thisActivity.getApplication()).getClass();
                // The host comes from AppLibraryApp.HOMECLOUD_IP and is placed into a fixed https
                // URL.
                String privacyPolicy = "https://" + AppLibraryApp.HOMECLOUD_IP + "/public/privacy-policy_reverse.html";
                Intent browserIntent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(privacyPolicy)
                );
                // Checks for a handler before launching, while the email branch relies on catching
                // the exception instead.
                if (browserIntent.resolveActivity(thisActivity.getPackageManager()) != null) {
                    thisActivity.startActivity(browserIntent);
                } else {
                    Toast.makeText(
                            thisActivity,
                            R.string.about_policy_no_browser,
                            Toast.LENGTH_SHORT
                    ).show();
                }
            }
            case 2 -> {
                Bundle args = new Bundle();
                // These flags reach the dialog through the bundle that showDialog passes on to the
                // activity's onCreateDialog(int, Bundle).
                args.putBoolean("cancelable", true);
                args.putBoolean("selection", true);
                // Skipping a finishing activity and swallowing BadTokenException keep a tap during
                // teardown from crashing when the window token is no longer valid.
                if (!thisActivity.isFinishing()) {
                    try {
                        thisActivity.showDialog(48912424, args);
                    } catch (WindowManager.BadTokenException ignored) {
                    }
                }
            }
            default -> {
                ((ReverseApp2) thisActivity.getApplication()).logEvent(
                        null,
                        "ump_privacy_options_opened"
                );
                // The callback is built with the activity and 2, then wrapped in
                // FormDismissedListener so it runs when the privacy form is dismissed.
                ConsentManager consentManager = ConsentManager.INSTANCE;
                RefreshCallback refreshCallback = new RefreshCallback(
                        thisActivity,
                        2
                );
                consentManager.getClass();
                UserMessagingPlatform.showPrivacyOptionsForm(
                        thisActivity,
                        new FormDismissedListener(refreshCallback)
                );
            }
        }
    }
}
