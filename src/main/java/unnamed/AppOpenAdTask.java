/*
 * Runnable whose mode picks one of three app open ad steps on the AppOpenAdManager reached through
 * the callback. Mode 0 dismisses the loading dialog, clears the held ad and the static showing
 * flag, starts a new load and runs the handler's delegate. Mode 1 only dismisses the dialog and
 * runs the delegate. Any other mode marks an ad as showing and records the show time both in
 * memory and in shared preferences.
 */
package unnamed;

import android.app.Dialog;
import android.content.SharedPreferences;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;

public final class AppOpenAdTask implements Runnable {
    public final int mode;
    public final AppOpenShowCallback host;

    /**
     * The error argument is not stored; this constructor always selects mode 1.
     */
    public AppOpenAdTask(AppOpenShowCallback callback, FullScreenContentError handlerRef) {
        this.mode = 1;
        this.host = callback;
    }

    public AppOpenAdTask(AppOpenShowCallback callback, int mode) {
        this.mode = mode;
        this.host = callback;
    }

    @Override
    public final void run() {
        if (this.mode == 0) {
            AppOpenShowCallback callback = this.host;
            AppOpenAdManager manager = callback.manager;
            Dialog dialog = manager.loadingDialog;
            // Dismiss errors are swallowed so that the manager state below is still reset even if
            // the dialog's window is already gone.
            if (dialog != null) {
                try {
                    dialog.dismiss();
                } catch (Throwable t) {
                    // dismiss failures are ignored
                }
            }
            manager.loadingDialog = null;
            manager.appOpenAd = null;
            AppOpenAdManager.showingAd = false;
            manager.loadAd();
            DelegatingHandler h = callback.handler;
            // With no handler the task just ends after the reset; nothing else is notified.
            if (h != null) {
                ((Runnable) h.delegate).run();
                return;
            }
            return;
        }

        if (this.mode == 1) {
            AppOpenShowCallback callback = this.host;
            AppOpenAdManager manager = callback.manager;
            Dialog dialog = manager.loadingDialog;
            if (dialog != null) {
                try {
                    dialog.dismiss();
                } catch (Throwable t) {
                    // dismiss failures are ignored
                }
            }
            manager.loadingDialog = null;
            DelegatingHandler h = callback.handler;
            if (h != null) {
                ((Runnable) h.delegate).run();
                return;
            }
            return;
        }

        // Any mode other than 0 or 1, for example 2, reaches this branch.
        AppOpenAdManager.showingAd = true;
        AppOpenAdManager manager = this.host.manager;
        Preconditions2.lastOpenTime = System.currentTimeMillis();
        // The time is persisted under lastShow so it survives a process restart, while
        // Preconditions2.lastOpenTime keeps it only for this process.
        SharedPreferences prefs = manager.appContext.getSharedPreferences("appOpenAdmob_preferences", 0);
        SharedPreferences.Editor editor = prefs.edit();
        long now = System.currentTimeMillis();
        editor.putLong("lastShow", now).apply();
    }
}
