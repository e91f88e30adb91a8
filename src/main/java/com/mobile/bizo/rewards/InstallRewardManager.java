package com.mobile.bizo.rewards;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mobile.bizo.common.Util;

import java.io.Serializable;

public class InstallRewardManager {

    /**
     * May be null; every use checks it except startInstallation, which only proceeds after
     * isInstallable.
     */
    protected AppTarget target;

    protected Context context;
    protected String configKey;

    /**
     * Set when the store is opened and cleared on detection or launch failure; polling stops
     * reposting once it is false.
     */
    protected boolean installing;

    protected Handler handler;
    protected InstallCallback callback;

    public interface InstallCallback {
        // Called with null once the target app has been installed.
        void onFailure(Exception e);
    }

    /**
     * configKey stays null, so initTarget never consults Remote Config for this instance.
     */
    public InstallRewardManager(Context context, AppTarget target, InstallCallback callback) {
        this.context = context;
        this.target = target;
        this.callback = callback;
    }

    public InstallRewardManager(Context context, String configKey, InstallCallback callback) {
        this.context = context;
        this.configKey = configKey;
        this.callback = callback;

        initTarget();
    }

    protected AppTarget loadTarget(String configKey) {
        String appTargetStr = FirebaseRemoteConfig.getInstance().getString(configKey);
        return AppTarget.parse(appTargetStr);
    }

    public String getTargetLink() {
        return target != null ? target.link : null;
    }

    public void startInstallation() {
        // Reports a RuntimeException when there is no target or the app is already installed.
        if (!isInstallable()) {
            if (callback != null) {
                callback.onFailure(new RuntimeException("Installation not possible"));
            }

            return;
        }

        // Set before the store opens so that the first poll sees it.
        installing = true;

        Uri uri = Uri.parse("market://details?id=" + target.packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
            startPolling();
        } catch (ActivityNotFoundException e) {
            installing = false;
            if (callback != null) {
                callback.onFailure(e);
            }
        }
    }

    public boolean isInstalling() {
        return installing;
    }

    public boolean isInstallable() {
        return target != null && !Util.isAppInstalled(context, target.packageName);
    }

    public void release() {
        stopPolling();

        this.context = null;
        this.handler = null;
        this.callback = null;
    }

    public void resumeMonitoring() {
        startPolling();
    }

    public void pauseMonitoring() {
        stopPolling();
    }

    public void restoreState(Save save) {
        if (save != null) {
            this.installing = save.installationInited;
            // Polling ends on its first run if the saved flag was false.
            this.startPolling();
        }
    }

    public Save saveState() {
        return new Save(installing);
    }

    protected void startPolling() {
        // Bound to the main looper, so the checks and the callback run on the UI thread.
        handler = new Handler(context.getMainLooper());

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // With no target or installing false, the run ends without reposting, which stops
                // the loop.
                if (target != null && installing) {
                    if (Util.isAppInstalled(context, target.packageName)) {
                        if (callback != null) {
                            callback.onFailure(null);
                        }
                        // Reset so that later runs stop and isInstalling returns false.
                        installing = false;
                    } else {
                        // Rechecks every 500 ms, so ten seconds of waiting costs 20 checks.
                        handler.postDelayed(this, 500);
                    }
                }
            }
        };
        handler.post(runnable);
    }

    protected void stopPolling() {
        if (handler != null) {
            // A null token removes every pending runnable and message on this handler.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void initTarget() {
        if (!TextUtils.isEmpty(configKey)) {
            target = loadTarget(configKey);
            // The first load uses the already active values; the listener reloads the target
            // whether or not the fetch succeeded.
            FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(
                    new OnCompleteListener<Boolean>() {
                 @Override
                 public void onComplete(Task<Boolean> task) {
                     InstallRewardManager.this.target = loadTarget(configKey);
                 }
            });
        }
    }

    /**
     * Serializable so that it can be stored in a Bundle across activity recreation.
     */
    public static class Save implements Serializable {
        public final boolean installationInited;

        public Save(boolean installationInited) {
            this.installationInited = installationInited;
        }
    }
}
