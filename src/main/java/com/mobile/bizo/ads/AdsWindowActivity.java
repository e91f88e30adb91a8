/*
 * Shows a full-screen window ad in a dialog, rate-limited by a timestamp history kept in shared
 * preferences. showAd checks isWithinLimit, appends the current time to the history and calls
 * showDialog with a fixed id. Android then calls onCreateDialog once to inflate the layout, and
 * onPrepareDialog on each show to pick an app and size the content. Candidate apps come from a
 * lazily made static ContentDownloadManager, else from the static CacheStore config, followed by
 * built-in defaults.
 */
package com.mobile.bizo.ads;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mobile.bizo.rating.RateActivity;
import com.mobile.bizo.common.AppLibraryApp;
import com.mobile.bizo.common.Util;
import com.mobile.bizo.reverse.R;
import com.mobile.bizo.widget.TextFitButton;
import com.mobile.bizo.widget.TextFitTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import unnamed.ActionClickListener;
import unnamed.AdController;
import unnamed.AdDisplayType;
import unnamed.BufferPool;
import unnamed.ButtonArranger;
import unnamed.CacheStore;
import unnamed.ClickDispatcher;
import unnamed.ContentDownloadManager;
import unnamed.DialogHandler;
import unnamed.DismissDispatcher;
import unnamed.DownloadedApp;
import unnamed.FilePathSpec;
import unnamed.Logger3;
import unnamed.OnDialogShowListener;
import unnamed.PendingDismissListener;
import unnamed.ResourceItem;
import unnamed.VersionedFileSpec;

/**
 * Base class for ads window activity. Provides download of window config from server and displaying on request.
 */
public abstract class AdsWindowActivity extends RateActivity implements AdController {
    public static final String[] DEFAULT_CONFIG_ADDRESSES = {"https://" + AppLibraryApp.HOMECLOUD_IP + "/apps/more_apps/ads_config.txt"};
    /**
     * Both fields are static, so one config store and one content manager are shared by every
     * instance of the activity and made on first use.
     */
    public static CacheStore adsConfigManager;
    public static ContentDownloadManager adWindowManager;

    /**
     * Creates the shared store on the first call only; later calls return the same instance and
     * ignore app.
     */
    public static CacheStore getConfigManager(Application app) {
        Context context = app.getApplicationContext();
        if (adsConfigManager == null) {
            adsConfigManager = new CacheStore(context, DEFAULT_CONFIG_ADDRESSES, true, "ads_preferences_2");
            // Both specs point into the same ads directory; the second is named banner followed by
            // the full app version and also carries that version.
            File dir = new File(context.getFilesDir(), "ads");
            ((List) adsConfigManager.holder).add(new FilePathSpec("banner", dir, 0));
            String appFullVer = Util.getFullVersion();
            ((List) adsConfigManager.holder).add(new VersionedFileSpec(dir, "banner".concat(appFullVer), appFullVer));
        }
        return adsConfigManager;
    }

    /** The manager of the window ad's content (the apps it can show), made on first use. */
    public static ContentDownloadManager getAdsManager(Application app) {
        if (adWindowManager == null) {
            adWindowManager = new ContentDownloadManager(app.getApplicationContext(), "AdWindowManager", "ad_window");
        }
        return adWindowManager;
    }

    public ViewGroup adsRoot;
    public ImageView adsImage;
    public TextFitButton installButton;
    public TextFitButton closeButton;
    public TextFitTextView adsText;
    public LinearLayout contentContainer;

    public Dialog dialog;

    /**
     * Handler from the latest accepted showAd call, which the next onPrepareDialog consumes and
     * clears.
     */
    public DialogHandler pendingRequest;

    /**
     * Only its nullness is read: null turns off the cap in isWithinLimit.
     */
    public BufferPool frequencyCap;

    /**
     * Readiness depends on the frequency cap alone, not on whether any ad content is available.
     */
    @Override
    public final boolean isAdReady() {
        return isWithinLimit(frequencyCap);
    }

    /**
     * When the cap allows a show, this records the show time, opens the dialog and returns true.
     * When capped, it tells the handler the ad was not shown and returns false.
     */
    @Override
    public final boolean showAd(DialogHandler dialogHandler) {
        if (isWithinLimit(frequencyCap)) {
            // Stored before showDialog so that onPrepareDialog can attach it to the dialog.
            pendingRequest = dialogHandler;

            Bundle settings = new Bundle();
            // False lets onPrepareDialog use downloaded or configured apps. The bundle carries no
            // ad data, so the selection there always runs.
            settings.putBoolean("ads_dialog_only_default", false);
            // Evaluates to 100 in both cases.
            int historyLimit = Math.max((frequencyCap != null) ? 2 : 100, 100);
            if (isWithinLimit(frequencyCap)) {
                Long[] items = getHistory();
                StringBuilder sb = new StringBuilder();
                // Copies at most the newest 99 stored times, so with the current time added the
                // history holds at most 100 entries. With 150 stored, copying starts at index 51.
                for (int i = Math.max(0, items.length - historyLimit + 1); i < items.length; i++) {
                    sb.append(items[i]);
                    sb.append(",");
                }
                sb.append(System.currentTimeMillis());
                SharedPreferences prefs = getApplicationContext().getSharedPreferences("ads_settings", MODE_PRIVATE);
                // The whole comma-separated list is rewritten each time under the key that
                // getHistory parses.
                prefs.edit().putString("history", sb.toString()).apply();
                // The same id is matched in onCreateDialog, onPrepareDialog and onDestroy.
                showDialog(1723948104, settings);
                return true;
            }
        } else {
            dialogHandler.onAdNotShown(this);
        }
        return false;
    }

    /**
     * Counts stored times newer than ten minutes ago and refuses once it reaches two. Shows 3 and
     * 12 minutes ago count as one, so another show is allowed.
     */
    public final boolean isWithinLimit(BufferPool capInterval) {
        if (capInterval != null) {
            // At most 2 ads may have been shown within the last 10 minutes
            Long[] items = getHistory();
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.MINUTE, -10);
            int count = 0;
            for (Long item : items) {
                if (item > cal.getTimeInMillis()) {
                    count++;
                    if (count >= 2)
                        return false;
                }
            }
            // The loop has already returned for two or more, so this is true here.
            return count < 2;
        } else {
            return true;
        }
    }

    /**
     * Fallback entries that onPrepareDialog appends after its shuffled candidates. The second is
     * marked BANNERFULL, which the window-type filter there passes over.
     */
    public ArrayList getDefaultAds() {
        ArrayList defaultApps = new ArrayList();
        defaultApps.add(new ResourceItem("market://details?id=com.example.firstapp", R.drawable.et, null));
        ResourceItem item = new ResourceItem("market://details?id=com.example.secondapp", R.drawable.banner_v2art_full, null);
        item.adType = AdDisplayType.BANNERFULL;
        defaultApps.add(item);

        return defaultApps;
    }

    /**
     * Parses the history written by showAd. Any entry that is not a valid long is logged and
     * skipped, so a damaged value never throws.
     */
    public final Long[] getHistory() {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("ads_settings", MODE_PRIVATE);
        String[] lastItems = prefs.getString("history", "").split(",");
        List itemsList = new LinkedList<>();
        for (int i = 0; i < lastItems.length; i++) {
            try {
                itemsList.add(Long.parseLong(lastItems[i]));
            } catch (NumberFormatException e) {
                Logger3.warn("AdsWindowActivity", "Invalid ads settings history entry: " + lastItems[i]);
            }
        }
        return (Long[]) itemsList.toArray(new Long[itemsList.size()]);
    }

    @Override
    protected void onDestroy() {
        try {
            // Runs before super.onDestroy so an open ad dialog is closed along with its activity.
            dismissDialog(1723948104);
        } catch (Throwable e) {
            // Ignore in case no dialog exists
        }

        super.onDestroy();
    }

    /**
     * Inflates the layout, caches its views in fields for onPrepareDialog and builds a full-screen
     * dialog with no title. The content itself is set in onPrepareDialog.
     */
    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        if (id == 1723948104) {
            adsRoot = (ViewGroup) getLayoutInflater().inflate(R.layout.ads_window, null);
            contentContainer = (LinearLayout) adsRoot.findViewById(R.id.ads_content_container);
            adsImage = (ImageView) adsRoot.findViewById(R.id.ads_image);
            adsText = (TextFitTextView) adsRoot.findViewById(R.id.ads_text);
            closeButton = (TextFitButton) adsRoot.findViewById(R.id.ads_close);
            installButton = (TextFitButton) adsRoot.findViewById(R.id.ads_install);

            View closeIcon = (ImageView) adsRoot.findViewById(R.id.ads_close_button);

            // The close icon and the close button share one listener instance.
            ClickDispatcher listener = new ClickDispatcher(this, 2);
            closeIcon.setOnClickListener(listener);
            closeButton.setOnClickListener(listener);

            dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            new ButtonArranger().arrange(closeButton, installButton);

            return dialog;
        } else {
            return super.onCreateDialog(id, args);
        }
    }

    /**
     * Runs on every show. It picks the app and image, sizes the content box to the screen, wires
     * the click, show and dismiss listeners, and sets the dialog content.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        if (id == 1723948104) {
            DownloadedApp appData = null;
            // Ad data passed in the arguments is used directly only if its image loads; otherwise
            // a candidate is picked below.
            if (args != null) {
                appData = (DownloadedApp) args.getSerializable("ads_dialog_ad_data");
            }
            Drawable mainDrawable = null;
            if (appData != null) {
                mainDrawable = appData.loadDrawable(this);
            }
            Logger3.debug("test", "appData=" + appData + ", drawable=" + mainDrawable);

            if (appData == null || mainDrawable == null) {
                boolean forceDefaultOnly = (args != null) ? args.getBoolean("ads_dialog_only_default", false) : false;
                AdDisplayType windowType = AdDisplayType.WINDOW;
                HashSet typesSet = new HashSet(Arrays.asList(windowType));
                List<DownloadedApp> queue = null;
                // Forced-default mode starts from an empty list, which leaves only the built-in
                // defaults.
                if (forceDefaultOnly) {
                    queue = new ArrayList();
                } else {
                    AppLibraryApp app = null;
                    // Downloaded apps are used only when the application is an AppLibraryApp. The
                    // manager is built the same way as in getAdsManager, so both use the static
                    // field.
                    if (getApplication() instanceof AppLibraryApp) {
                        app = (AppLibraryApp) getApplication();
                    }
                    if (app != null) {
                        if (adWindowManager == null) {
                            adWindowManager = new ContentDownloadManager(app.getApplicationContext(), "AdWindowManager", "ad_window");
                        }

                        queue = adWindowManager.buildDownloadedApps();
                    }
                    // Falls back to the config store when there is no AppLibraryApp or no
                    // downloaded app, leaving out this app's own package.
                    if (app == null || queue.isEmpty()) {
                        CacheStore configManager = getConfigManager(getApplication());
                        HashSet<String> excludedPackages = new HashSet<String>();
                        excludedPackages.add(getPackageName());
                        queue = DownloadedApp.parseApps(configManager, excludedPackages);
                    }
                }
                // Candidates and defaults are shuffled separately, so the defaults always come
                // after every real candidate.
                Collections.shuffle(queue);

                ArrayList defaultApps = getDefaultAds();
                Collections.shuffle(defaultApps);

                queue.addAll(defaultApps);

                DownloadedApp chosenApp = null;
                Drawable chosenDrawable = null;

                // Prefer the first app that is not installed yet, otherwise take the last suitable one
                for (DownloadedApp currentApp : queue) {
                    // An app with no type counts as a window ad. Only window-type apps have their
                    // image loaded; the others are never chosen.
                    AdDisplayType type = currentApp.adType;
                    if (type == null) {
                        type = windowType;
                    }
                    boolean isProperType = typesSet.contains(type);

                    Drawable currentDrawable = null;
                    if (isProperType) {
                        currentDrawable = currentApp.loadDrawable(this);
                    }

                    String packageName = currentApp.packageName;

                    // Any app whose image loads replaces the current choice. The loop stops at the
                    // first such app whose package is not installed, because getApplicationInfo
                    // then throws. If every such app is installed, the last one stays chosen.
                    if (currentDrawable != null) {
                        chosenApp = currentApp;
                        chosenDrawable = currentDrawable;
                        try {
                            getPackageManager().getApplicationInfo(packageName, 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            break;
                        }
                    }
                }
                Pair pair = new Pair(chosenApp, chosenDrawable);

                appData = (DownloadedApp) pair.first;
                mainDrawable = (Drawable) pair.second;
            }

            String link = appData.link;

            String text = appData.getLocalizedText(this);

            View parent = adsRoot;

            boolean hasText = (text != null);
            // The scale fits the image in 80% of the screen width and in 70% of the height with
            // text, or 90% without, capped at 2x. For a 1080x1920 screen and a 600x400 image with
            // text, the factors are 1.44 and 3.36, and 3.36 is capped to 2, so the scale is 1.44.
            float scale = Math.min(0.8f * getResources().getDisplayMetrics().widthPixels / mainDrawable.getIntrinsicWidth(),
                    Math.min((hasText ? 0.7f : 0.9f) * getResources().getDisplayMetrics().heightPixels / mainDrawable.getIntrinsicHeight(), 2f));
            int width = (int) (scale * mainDrawable.getIntrinsicWidth());
            // With text the box gets 25% extra height; the example gives 864 by 720.
            int height = (int) (scale * (hasText ? 1.25f : 1f) * mainDrawable.getIntrinsicHeight());

            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) contentContainer.getLayoutParams();
            // Equal margins centre the box: (1080-864)/2 = 108 on each side and (1920-720)/2 = 600
            // at top and bottom.
            lp.leftMargin = lp.rightMargin = (getResources().getDisplayMetrics().widthPixels - width) / 2;
            lp.topMargin = lp.bottomMargin = (getResources().getDisplayMetrics().heightPixels - height) / 2;
            contentContainer.setLayoutParams(lp);

            adsImage.setImageDrawable(mainDrawable);

            // Tapping the root view or the install button uses the same listener with the app's
            // link.
            ActionClickListener listener = new ActionClickListener(1, this, link);
            parent.setOnClickListener(listener);
            installButton.setOnClickListener(listener);

            // Set first so that a dismiss is handled even without a pending request. With a
            // pending request it is replaced by a listener that also receives it.
            DismissDispatcher dismissListener = new DismissDispatcher(this, 0);
            dialog.setOnDismissListener(dismissListener);

            if (pendingRequest != null) {
                dialog.setOnShowListener(new OnDialogShowListener(this, pendingRequest));
                dialog.setOnDismissListener(new PendingDismissListener(this, pendingRequest, dialog, dismissListener));
                // Cleared so that the handler is attached to one show only.
                pendingRequest = null;
            }

            adsText.setMaxSize(50);
            adsText.setText(text);
            // The text view is hidden when the app has no localized text, which matches the
            // smaller height used above.
            adsText.setVisibility(text == null ? View.GONE : View.VISIBLE);

            // The root fills the full-screen dialog, and the margins set above place the content
            // inside it.
            dialog.setContentView(parent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Called for every id so that RateActivity still prepares its own dialogs.
        super.onPrepareDialog(id, dialog, args);
    }
}
