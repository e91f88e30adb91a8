/*
 * Checks a licence key against a remote script off the main thread and reports a status to a
 * listener. doInBackground derives a device id from Build fields, hashes the key and id with fixed
 * salts, queries the server and maps the reply to a FlagBuilder holding a success flag and a
 * KeyStatus. The result waits in a field until a CacheStore is attached; attach and onPostExecute
 * both hand it over, and onPostExecute then clears the result and the listener.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;

import com.mobile.bizo.key.KeyActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

public final class KeyVerificationTask extends AsyncTask<Void, Integer, Void> {
    /** The licence server's script; a host setting, so a stand-in can take its place. */
    public static String serverAddress = "https://keyserver.example/KluczeMobile/index.php";
    public final KeyActivity activity;
    /**
     * Listener set by attach; while it is null, onPostExecute leaves the result in place for a
     * later attach.
     */
    public CacheStore callback;
    public final Context context;
    public final String key;
    public final String scriptName;
    /**
     * Progress text shown on attach; the constructor falls back to the verifying message when
     * given null.
     */
    public String message;
    /**
     * Outcome of the check: null until doInBackground sets it, and reset to null once
     * onPostExecute delivers it.
     */
    public FlagBuilder result;

    public KeyVerificationTask(KeyActivity keyActivity, Context context, String key, String message) {
        this.activity = keyActivity;
        this.message = "Verifying the key...";
        this.context = context;
        scriptName = "Reverse";
        this.key = key;
        if (message == null) {
            message = "Verifying the key...";
        }
        this.message = message;
    }

    /**
     * Shows the progress message at 0, then passes on any result that already exists, so a
     * listener attached after the task finished still receives it.
     */
    public final void attach(CacheStore cacheStore) {
        callback = cacheStore;
        if (cacheStore != null) {
            cacheStore.updateProgress(this.message, 0);
            FlagBuilder pending = this.result;
            if (pending != null) {
                cacheStore.onFailure(pending);
            }
        }
    }

    @Override // android.os.AsyncTask
    public final Void doInBackground(Void[] params) {
        String deviceId;
        // "35" followed by seven digits, each the length of one Build string modulo 10; a BOARD of
        // length 12 contributes 2.
        String buildDigits = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10);
        try {
            // getField returns a Field object, and that object's toString text is what gets hashed
            // as the id's low half.
            deviceId = new UUID(buildDigits.hashCode(), Build.class.getField("SERIAL").toString().hashCode()).toString().replace("-", "");
        } catch (Exception e) {
            WifiManager wifiManager = (WifiManager) this.context.getSystemService("wifi");
            String hardwareId = "0123456789";
            if (wifiManager != null) {
                Context context = this.context;
                // checkPermission returns 0 when the permission is granted; any other value logs a
                // warning and keeps the fallback.
                if (context.getPackageManager().checkPermission("android.permission.ACCESS_WIFI_STATE", context.getPackageName()) != 0) {
                    Logger3.warn("KeyModuleTask", "Permission android.permission.ACCESS_WIFI_STATE is required");
                } else {
                    String macAddress = wifiManager.getConnectionInfo().getMacAddress();
                    if (macAddress != null && macAddress.length() > 0) {
                        hardwareId = macAddress;
                    }
                }
            }
            deviceId = new UUID(buildDigits.hashCode(), hardwareId.hashCode()).toString().replace("-", "");
        }
        String keyValue = this.key;
        // A null hash skips the server request and yields DEVICE_ERROR.
        String hash = Logger3.hash("657urfj7v2" + keyValue + "75jd25" + deviceId + "Eg01s");
        if (hash == null) {
            FlagBuilder outcome = new FlagBuilder(false);
            outcome.value = KeyStatus.DEVICE_ERROR;
            this.result = outcome;
        }
        // Each later stage runs only while result is still null, so the first failure recorded is
        // the one reported.
        if (this.result == null) {
            String url = serverAddress + "?n=" + this.scriptName + "&k=" + keyValue + "&i=" + deviceId + "&h=" + hash;
            String response = null;
            try {
                // An IOException becomes CONNECTION_ERROR; a null reply is treated like nokey
                // below.
                response = SdkUtils.fetchText(5000, url);
            } catch (IOException e) {
                FlagBuilder outcome = new FlagBuilder(false);
                outcome.value = KeyStatus.CONNECTION_ERROR;
                this.result = outcome;
            }
            if (this.result == null) {
                // Lower-casing with Locale.US keeps the matching independent of the device locale.
                String lowerCase = response != null ? response.trim().toLowerCase(Locale.US) : "nokey";
                if (lowerCase.equals("error")) {
                    FlagBuilder outcome = new FlagBuilder(false);
                    outcome.value = KeyStatus.HASH_ERROR;
                    this.result = outcome;
                } else if (lowerCase.equals("nokey")) {
                    FlagBuilder outcome = new FlagBuilder(false);
                    outcome.value = KeyStatus.KEY_ERROR;
                    this.result = outcome;
                } else {
                    // A success reply has the form ok|all or ok|ids, so ok|3,7 splits into ok and
                    // 3,7; any other shape, such as ok alone or three fields, gives SERVER_ERROR.
                    String[] parts = lowerCase.split("\\|");
                    if (parts.length == 2 && parts[0].equals("ok")) {
                        if (parts[1].equals("all")) {
                            KeyActivity keyActivity = this.activity;
                            // Runs on the worker thread, before onPostExecute delivers the status.
                            keyActivity.unlockAllItems();
                            FlagBuilder outcome = new FlagBuilder(true);
                            outcome.value = KeyStatus.ALL_ITEMS_UNLOCKED;
                            this.result = outcome;
                        } else {
                            ArrayList arrayList = new ArrayList();
                            // Ids that fail to parse are logged and skipped, so ok|3,x,7 collects
                            // 3 and 7; the status is SOME_ITEMS_UNLOCKED either way.
                            for (String item : parts[1].split(",")) {
                                try {
                                    arrayList.add(Integer.valueOf(item.trim()));
                                } catch (NumberFormatException e) {
                                    Logger3.logInfo("KeyModule", "Invalid itemId: " + item);
                                }
                            }
                            KeyActivity keyActivity = this.activity;
                            keyActivity.getClass();
                            FlagBuilder outcome = new FlagBuilder(true);
                            outcome.value = KeyStatus.SOME_ITEMS_UNLOCKED;
                            this.result = outcome;
                        }
                    } else {
                        FlagBuilder outcome = new FlagBuilder(false);
                        outcome.value = KeyStatus.SERVER_ERROR;
                        this.result = outcome;
                    }
                }
            }
        }
        return null;
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Void unused) {
        // The result goes through onFailure whatever the outcome; without a listener nothing is
        // cleared, so attach can pass it on later.
        CacheStore listener = this.callback;
        if (listener != null) {
            listener.onFailure(this.result);
            this.result = null;
            this.callback = null;
        }
    }
}
