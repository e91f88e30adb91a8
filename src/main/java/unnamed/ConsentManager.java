/*
 * Runs the UMP consent flow as one enum singleton whose mutable public fields hold all state.
 * requestConsentUpdate sends at most one consent-info request at a time and hands its listeners
 * this instance, so they share the same fields. Until a retry is due, it answers later calls from
 * the cached outcome. canRequestAds accepts the SDK's verdict or falls back to a region gate that
 * isGateActive computes once from the debug, SIM or network country plus a remote config flag.
 * reportNoTcString and onLaunchResult emit analytics events, and reportNoTcString fires only once
 * per source when GDPR applies but no TC string is stored.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.mobile.bizo.common.AppLibraryApp;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public enum ConsentManager {

    INSTANCE;

    /**
     * Lowercase two-letter country codes; in isGateActive a country found here counts as inside
     * the region, which turns the gate off.
     */
    public static final HashSet eeaCountryCodes = new HashSet(Arrays.asList("at", "be", "bg", "hr", "cy", "cz", "dk", "ee", "fi", "fr", "de", "gr", "hu", "ie", "it", "lv", "lt", "lu", "mt", "nl", "pl", "pt", "ro", "sk", "si", "es", "se", "is", "li", "no", "gf", "gp", "mq", "re", "yt", "mf", "ax", "gb", "gi", "ch", "us", "pr", "vi", "gu", "as", "mp"));
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public ConsentForm consentForm;
    public boolean formLoaded;
    public boolean formRequired;
    public boolean formShown;
    public boolean underAgeTag;
    public Listener updateCallback;
    /**
     * Compared with SystemClock.elapsedRealtime() in requestConsentUpdate, so it must be taken
     * from that same clock.
     */
    public long lastUpdateTime;
    public boolean updateCompleted;
    public boolean updateFailed;
    /**
     * Once true, later calls only swap updateCallback and send no second request while one is
     * pending.
     */
    public boolean updateRequested;
    /**
     * Null until isGateActive first runs; after that the computed answer is reused for the life of
     * the instance.
     */
    public Boolean outsideRegion;
    public boolean gateEnabled;
    /**
     * Synchronized set: add returns false for a source seen before, so each source reports at most
     * once, even across threads.
     */
    public final Set requestedSources = Collections.synchronizedSet(new HashSet());

    public static boolean isConsentRequired(Context context) {
        // The UMP status value 2 is REQUIRED; every other status returns false.
        return UserMessagingPlatform.getConsentInformation(context).getConsentStatus() == 2;
    }

    /**
     * The message goes only to the log; analytics receives the event name with a null bundle.
     */
    public static void logEvent(Context context, String event, String message) {
        Logger3.log("UMPManager", message);
        ((AnalyticsApplication) context.getApplicationContext()).logEvent(null, event);
    }

    /**
     * The first line throws ClassCastException when the application is not an AppLibraryApp.
     */
    public final boolean canRequestAds(Context context) {
        ((AppLibraryApp) context.getApplicationContext()).getClass();
        ConsentInformation consentInfo = UserMessagingPlatform.getConsentInformation(context);
        
        // Ads are allowed when the SDK says so, or when the gate is enabled, the consent status is
        // still 0 (UNKNOWN) and the device is outside the region. For example, gateEnabled true,
        // status 0 and SIM country "br" gives true.
        return consentInfo.canRequestAds() || 
               (gateEnabled && 
                consentInfo.getConsentStatus() == 0 && 
                isGateActive(context));
    }

    public final void onLaunchResult(Activity activity, LaunchResult result, Exception error, Listener callback) {
        // The event name is the lowercased result name, so ADS_ALLOWED logs
        // "ump_launch_ads_allowed".
        StringBuilder sb = new StringBuilder("ump_launch_");
        sb.append(result.name().toLowerCase(Locale.ROOT));
        String event = sb.toString();
        StringBuilder sb2 = new StringBuilder("Launch consent result=");
        sb2.append(result.name());
        logEvent(activity, event, sb2.toString());
        // Only an ADS_ALLOWED result checks for a missing TC string, under the source "launch".
        if (result == LaunchResult.ADS_ALLOWED) {
            reportNoTcString(activity, "launch");
        }
        if (callback != null) {
            callback.onResult(result, error);
        }
    }

    /**
     * Active only when the device is known to sit outside the region and the config flag
     * "ump_skip_gate_outside_regions" (default true) is set. The flag is read on every call, but
     * the region answer is cached.
     */
    public final boolean isGateActive(Context context) {
        Boolean cached = this.outsideRegion;
        if (cached == null) {
            boolean inRegion = false;
            boolean countryKnown = false;
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService("phone");
                String debugCountry = AppTracker.getSystemProperty("debug.bizo.ump_country");
                // A non-empty debug property replaces both telephony values; otherwise the SIM
                // country is checked first, then the network country.
                String[] countries = !TextUtils.isEmpty(debugCountry) ? new String[] { debugCountry } :
                                                      new String[] { telephonyManager.getSimCountryIso(), telephonyManager.getNetworkCountryIso() };

                int length = countries.length;
                int i = 0;
                
                while (i < length) {
                    String country = countries[i];
                    // Entries that are null or not exactly two characters are ignored, and one
                    // in-region code is enough. SIM "DE" with network "" gives inRegion true and
                    // outside false; SIM null with network "BR" gives outside true.
                    if (country != null && country.length() == 2) {
                        inRegion |= eeaCountryCodes.contains(country.toLowerCase(Locale.ROOT));
                        i++;
                        countryKnown = true;
                    } else {
                        i++;
                    }
                }
            } catch (Exception e) {
                // Any exception, such as the telephony service being unavailable, leaves the
                // country unknown, so the gate stays off.
                countryKnown = false;
            }
            boolean outside = false;
            if (countryKnown && !inRegion) {
                outside = true;
            }
            // A false answer caused by an exception is cached too, so the lookup is not retried.
            this.outsideRegion = Boolean.valueOf(outside);
        }
        
        return this.outsideRegion.booleanValue() && 
               MiscUtils.getBooleanConfig(context, "ump_skip_gate_outside_regions", Boolean.TRUE).booleanValue();
    }

    public final void reportNoTcString(Context context, String source) {
        AnalyticsApplication appLibraryApp = (AnalyticsApplication) context.getApplicationContext();
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Reads the IAB TCF values from the default shared preferences; a missing key counts as 0
        // or as an empty string.
        int i = defaultSharedPreferences.getInt("IABTCF_gdprApplies", 0);
        String string = defaultSharedPreferences.getString("IABTCF_TCString", "");
        
        // requestedSources.add runs last, so a source is only marked as reported when GDPR applies
        // (1) and the TC string is empty.
        if (i == 1 && TextUtils.isEmpty(string) && requestedSources.add(source)) {
            ConsentInformation consentInfo = UserMessagingPlatform.getConsentInformation(context);
            
            Bundle bundle = new Bundle();
            // Stays -1 if the package lookup throws NameNotFoundException.
            int versionCode = -1;
            try {
                versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
            }
            bundle.putInt("version_code", versionCode);
            bundle.putString("source", source);
            bundle.putInt("consent_status", consentInfo.getConsentStatus());
            bundle.putInt("can_request_ads", consentInfo.canRequestAds() ? 1 : 0);
            
            appLibraryApp.logEvent(bundle, "ump_ad_request_no_tcstring");
        }
    }

    /**
     * Throws ClassCastException first when the application is not an AppLibraryApp.
     */
    public final void requestConsentUpdate(Activity activity, boolean tagForUnderAgeOfConsent, Listener callback) {
        ((AppLibraryApp) activity.getApplicationContext()).getClass();
        
        if (updateCompleted) {
            // A cached success is always reused, and a cached failure is reused for 15000 ms. A
            // failure at elapsed 100000 answers a call at 110000 with false and a
            // RuntimeException, while a call at 116000 falls through and sends a new request.
            if (!updateFailed || SystemClock.elapsedRealtime() - lastUpdateTime < 15000L) {
                if (callback != null) {
                    boolean isSuccess = !updateFailed;
                    Exception error = updateFailed ? new RuntimeException("UMP consent info update failed") : null;
                    callback.onResult(isSuccess, error);
                }
                return;
            }
            // Clears the cached outcome so the stale failure is not reported and a new request can
            // start.
            updateCompleted = false;
        }
        
        // A null callback never clears the one already waiting. A non-null callback replaces any
        // earlier waiting callback, so only the latest is kept.
        if (callback != null) {
            updateCallback = callback;
        }
        
        // underAgeTag is recorded only when a request actually starts; a flag passed while a
        // request is pending is ignored.
        if (!updateRequested) {
            updateRequested = true;
            underAgeTag = tagForUnderAgeOfConsent;
            logEvent(activity, "ump_consent_update_start", "Consent info update started");
            
            ConsentRequestParameters.Builder builder = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(tagForUnderAgeOfConsent);
            
            // The first enabled property wins, in the order eea, us, other, mapping to UMP debug
            // geographies 1, 3 and 4. A value of 0 leaves debug settings off.
            int systemPropertyEnabled;
            if (AppTracker.isSystemPropertyEnabled("debug.bizo.ump_eea")) {
                systemPropertyEnabled = 1;
            } else if (AppTracker.isSystemPropertyEnabled("debug.bizo.ump_us")) {
                systemPropertyEnabled = 3;
            } else {
                systemPropertyEnabled = AppTracker.isSystemPropertyEnabled("debug.bizo.ump_other") ? 4 : 0;
            }
            
            if (systemPropertyEnabled != 0) {
                ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(activity)
                    .setDebugGeography(systemPropertyEnabled)
                    .addTestDeviceHashedId(AppTracker.getSystemProperty("debug.bizo.ump_hash"))
                    .build();
                builder.setConsentDebugSettings(debugSettings);
            }
            
            ConsentRequestParameters params = builder.build();
            ConsentUpdateSuccessListener successListener = new ConsentUpdateSuccessListener(this, activity);
            ConsentUpdateFailureListener failureListener = new ConsentUpdateFailureListener(this, activity);
            
            // Both listeners receive this instance and the activity, so they can act on the shared
            // fields and callback once the SDK answers.
            UserMessagingPlatform.getConsentInformation(activity).requestConsentInfoUpdate(
                activity, params, successListener, failureListener);
        }
    }
}
