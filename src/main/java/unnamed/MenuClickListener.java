/*
 * One click listener class serves many controls of a VideoEditor: the action code given at
 * construction decides, in onClick, which editor call runs. Several codes share a behavior. Any
 * code without its own case, including negative ones, starts a purchase and dismisses a dialog.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.mobile.bizo.videolibrary.UsersContentActivity;
import com.mobile.bizo.videolibrary.VideoEditor;

public final class MenuClickListener implements android.view.View.OnClickListener {
	/**
	 * Codes 0 through 22 have cases; every other value falls to the default branch.
	 */
	public final int action;
	public final VideoEditor editor;

	public MenuClickListener(VideoEditor actionActivity, int image) {
		this.action = image;
		this.editor = actionActivity;
	}

    @Override
    public final void onClick(View v) {
        VideoEditor a = this.editor;
        switch(action) {
            case 0:
                a.pickVideo();
                break;
            case 1:
                a.showDialog(739325);
                break;
            case 2:
            case 4:
            case 15:
                a.onBackClicked();
                break;
            case 3:
            case 7:
            case 17:
                // Codes 3, 7 and 17 record with both flags false; codes 6 and 11 record with both
                // flags true.
                a.recordVideo(false, false);
                break;
            case 5:
            case 10:
                a.openSettings();
                break;
            case 6:
            case 11:
                a.recordVideo(true, true);
                break;
            case 8:
                String url = "https://www.facebook.com/000000000000000";
                // getPackageInfo throws when the app is not installed, and the empty catch then
                // keeps the web page URL, so the app-specific URL is used only when the package
                // exists.
                try {
                    a.getPackageManager().getPackageInfo("com.facebook.katana", 0);
                    url = "fb://page/000000000000000";
                } catch (Exception e) {

                }
                SdkUtils.showPage(a, url);
                break;
            case 9:
                String url2 = "https://instagram.com/sample.profile/";
                // Same probe as code 8: the app URL replaces the web URL only when the package is
                // found.
                try {
                    a.getPackageManager().getPackageInfo("com.instagram.android", 0);
                    url2 = "https://instagram.com/_u/sample.profile/";
                } catch (Exception e) {

                }
                SdkUtils.showPage(a, url2);
                break;
            case 12:
                a.pickVideo();
                break;
            // Codes 13 and 14 differ only in the captureMode, 2 or 3, that is stored on the editor
            // before startCapture runs.
            case 13:
                a.captureMode = 2;
                a.startCapture();
                break;
            case 14:
                a.captureMode = 3;
                a.startCapture();
                break;
            case 16:
                Intent intent = a.createUpgradeIntent();
                a.startingActivity = true;
                a.startActivity(intent);
                break;
            case 18:
                // Premium options open only if the full version was bought or any of four
                // subscription flags in the usage preferences is true; otherwise the click does
                // nothing. Code 21 repeats this check.
                if (a.isFullVersionPurchased() || PreferencesUtils.getUsagePreferences(a.getApplicationContext()).getBoolean("fullVersionFromSubscription", false)
                        || PreferencesUtils.getUsagePreferences(a.getApplicationContext()).getBoolean("fullVersionFromPromoSubscription", false)
                        || PreferencesUtils.getUsagePreferences(a.getApplicationContext()).getBoolean("fullVersionFromNewUserPromoSubscription", false)
                        || PreferencesUtils.getUsagePreferences(a.getApplicationContext()).getBoolean("fullVersionFromQuarterSubscription", false)) {
                    a.showPremiumOptions();
                }
                break;
            case 19:
                Intent intent2 = new Intent(a.getApplicationContext(), UsersContentActivity.class);
                a.startingActivity = true;
                a.startActivity(intent2);
                break;
            case 20:
                Intent intent3 = a.createUpgradeIntent();
                a.startingActivity = true;
                a.startActivity(intent3);
                break;
            case 21:
                if (a.isFullVersionPurchased() || PreferencesUtils.getUsagePreferences(a.getApplicationContext()).getBoolean("fullVersionFromSubscription", false)
                        || PreferencesUtils.getUsagePreferences(a.getApplicationContext()).getBoolean("fullVersionFromPromoSubscription", false)
                        || PreferencesUtils.getUsagePreferences(a.getApplicationContext()).getBoolean("fullVersionFromNewUserPromoSubscription", false)
                        || PreferencesUtils.getUsagePreferences(a.getApplicationContext()).getBoolean("fullVersionFromQuarterSubscription", false)) {
                    a.showPremiumOptions();
                }
                break;
            case 22:
                SharedPreferences prefs = a.getSharedPreferences("dialogPreferences", Context.MODE_PRIVATE);
                // The flag is keyed by the dialog id as a string and defaults to true, so the
                // dialog shows until that key is stored as false; in either case dialog 739323 is
                // dismissed afterwards.
                if (prefs.getBoolean(String.valueOf(739324), true)) {
                    a.showDialog(739324);
                } else {
                    a.proceedWithoutDialog();
                }
                a.dismissDialog(739323);
                break;
            default:
                // The same DialogAction is passed as both arguments to runPurchase.
                DialogAction cDialogAction = new DialogAction(a, 0);
                a.runPurchase(cDialogAction, cDialogAction);
                a.dismissDialog(739323);
        }
    }
}
