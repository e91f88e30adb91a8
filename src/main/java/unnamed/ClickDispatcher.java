/*
 * Routes clicks from many views through one listener. The action code fixed at construction picks
 * a branch of onClick, and that branch casts target to the type it needs, so a code paired with
 * the wrong target fails with ClassCastException only when the view is clicked. The branches cover
 * the pro upsell, running a stored action, closing dialogs, dialog button messages, age picking,
 * gallery and onboarding actions, the storage permission banner and recording deletion. Any
 * unlisted code collapses a toolbar's action view.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.mobile.bizo.ads.AdsWindowActivity;
import com.mobile.bizo.common.AppLibraryActivity;
import com.mobile.bizo.reverse.R;
import com.mobile.bizo.videolibrary.BaseActivity;
import com.mobile.bizo.videolibrary.GalleryActivity;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch of onClick: codes 0 to 8 have their own cases, and every other value is
     * treated as a Toolbar action.
     */
    public final int action;
    /**
     * Object the chosen branch works on; its runtime type must match what that branch casts it to.
     */
    public final Object target;
    /** The item the action is about (action 8: the recording of a RecordingsAdapter row). */
    public final Object extra;

    /**
     * Leaves extra null; action 8 needs the three-argument constructor, since it passes extra on
     * to the delete handler.
     */
    public ClickDispatcher(Object target, int action) {
        this.action = action;
        this.target = target;
        this.extra = null;
    }

    public ClickDispatcher(int action, Object target, Object extra) {
        this.action = action;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                BaseActivity activity = (BaseActivity) target;
                // When isProWeekSubscription is true, the pro dialog opens and an event is logged;
                // otherwise the pro screen is shown.
                if (ReverseApp2.isProWeekSubscription()) {
                    // The logged event name ends with this class's simple name, giving
                    // "opened_prodialog_gopro_ClickDispatcher".
                    activity.openProDialog(false, null);
                    ((ReverseApp2)activity.getApplication()).logEvent(null, "opened_prodialog_gopro_".concat(ClickDispatcher.class.getSimpleName()));
                } else {
                    activity.showProScreen(true);
                }
                return;
            case 1:
                ((ClickAction)target).perform();
                return;
            case 2:
                AdsWindowActivity adsActivity = (AdsWindowActivity) target;
                // Closes the activity's managed dialog registered under this fixed id; the id has
                // to match the one used to show it.
                adsActivity.dismissDialog(1723948104);
                return;

            case 3:
                DialogController dialog = (DialogController) target;
                // Stays null when the clicked view is none of the three buttons or when its button
                // has no message.
                Message m = null;

                if (v == dialog.positiveButton && dialog.positiveButtonMessage != null) {
                    // Message.obtain copies the stored message, so the template survives being
                    // sent and recycled and can fire again on the next click.
                    m = Message.obtain(dialog.positiveButtonMessage);
                }
                else if (v == dialog.negativeButton && dialog.negativeButtonMessage != null) {
                    m = Message.obtain(dialog.negativeButtonMessage);
                }
                else if (v == dialog.neutralButton && dialog.neutralButtonMessage != null) {
                    m = Message.obtain(dialog.neutralButtonMessage);
                }
                if (m != null) {
                    m.sendToTarget();
                }

                // Runs for every click, after any button message, so message 1 with the dialog
                // interface reaches buttonHandler even when no button message exists.
                dialog.buttonHandler.obtainMessage(1, dialog.dialogInterface).sendToTarget();
                return;
            case 4:
                UserAgePicker picker = (UserAgePicker) target;
                AppLibraryActivity activity2 = picker.activity;
                // selection[0] holds the chosen option index; a negative value means nothing is
                // picked yet.
                UserAgeOption selectedAge = picker.selection[0] >= 0 ? picker.options[picker.selection[0]] : null;
                if (selectedAge == null) {
                    // With nothing chosen, a hint is shown and the picker stays open for another
                    // try.
                    Toast.makeText(activity2, R.string.userage_none_selected, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Saves first, then clears the pending index and notifies the activity, and only
                // then closes the picker dialog.
                AppLibraryActivity.saveUserAge(activity2, selectedAge);
                activity2.pendingAgeIndex = -1;
                activity2.onUserAgeSelected(selectedAge);
                picker.dialog.dismiss();
                return;
            case 5:
                GalleryActivity galleryActivity = (GalleryActivity) target;
                galleryActivity.onActionClicked();
                return;
            case 6:
                // The skip event is logged on every click, even when no close listener is set.
                OnboardingFragment onboardingFragment = (OnboardingFragment) target;
                ((AnalyticsApplication) onboardingFragment.getContext().getApplicationContext()).logEvent(null, "OnboardingNew_skip");

                if (onboardingFragment.closeListener != null) {
                    // The listener's delegate must be an AppLibraryActivity; its onboarding is
                    // dismissed and unhooked before onOnboardingClosed(true) runs.
                    AppLibraryActivity activity3 = (AppLibraryActivity) onboardingFragment.closeListener.delegate;
                    activity3.onboarding.dismiss();
                    activity3.onboarding.closeListener = null;
                    activity3.onOnboardingClosed(true);
                }
                return;
            case 7:
                PermissionBanner banner = (PermissionBanner) target;
                FlagBuilder flagBuilder = banner.request;
                // The permission step runs once per banner: a missing request, a detached banner
                // or an earlier handled click skips it.
                if (flagBuilder != null && !banner.detached && !banner.handled) {
                    boolean canRequest = flagBuilder.canRequest;
                    AppLibraryActivity permissionActivity = (AppLibraryActivity) flagBuilder.activity;
                    // When a runtime request is allowed, storage write access is asked for
                    // directly; otherwise the user is sent to this app's system settings page.
                    if (canRequest) {
                        permissionActivity.requestPermission(null, "android.permission.WRITE_EXTERNAL_STORAGE");
                    } else {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", permissionActivity.getPackageName(), (String)null));
                        try {
                            // If no activity can show the settings page, the exception is
                            // swallowed and the click still counts as handled.
                            permissionActivity.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // No settings screen to open
                        }
                    }
                    banner.handled = true;
                }

                // Hiding depends only on hideOnClick, so it happens even when the permission step
                // was skipped.
                if (banner.hideOnClick) {
                    banner.hide(banner.container);
                }
                return;
            case 8:
                // A recording's delete button asks first; DialogClickHandler2 mode 4 deletes it.
                RecordingsAdapter recordingsAdapter = (RecordingsAdapter) target;
                new AlertDialog.Builder(recordingsAdapter.activity).setMessage(R.string.voice_delete_confirm).setPositiveButton(R.string.voice_delete, new DialogClickHandler2(recordingsAdapter.activity, extra, 4)).setNegativeButton(android.R.string.cancel, null).show();
                return;
            // Every action code other than 0 to 8 lands here and expects target to be a Toolbar.
            default:
                ((Toolbar) target).collapseActionView();
                return;
        }
    }
}
