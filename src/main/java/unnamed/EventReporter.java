/*
 * Builds event JSON and dispatches it, with de-duplication and sampling. report first records the
 * key and tag pair in sentEvents, then rolls a random number against a sample percentage. A
 * passing event gets a JSON root built from the arguments, lets each registered listener add
 * fields, and goes to the dispatcher. Config values are read from the shared Sdk state's JSON data
 * under that object's lock.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventReporter {

    public static final String logTag = StringFog.decrypt("", "");
    public final AdState dispatcher;
    /**
     * report iterates a copy of this set, so a listener callback may add or remove listeners
     * without ConcurrentModificationException.
     */
    public final HashSet listeners;
    public EventSink config;
    public final Handler handler;
    /**
     * Holds the key-plus-tag strings already reported, and also serves as the lock for the
     * de-duplication check.
     */
    public final HashSet sentEvents;
    public static final String FIELD_1 = StringFog.decrypt("", "");
    public static final String FIELD_2 = StringFog.decrypt("", "");
    public static final String FIELD_3 = StringFog.decrypt("", "");
    public static final String FIELD_4 = StringFog.decrypt("", "");
    public static final String FIELD_5 = StringFog.decrypt("", "");
    public static final String FIELD_6 = StringFog.decrypt("", "");
    public static final String FIELD_7 = StringFog.decrypt("", "");

    public EventReporter(Handler handler_, AdState dispatcher_) {

        listeners = new HashSet();
        sentEvents = new HashSet();
        dispatcher = dispatcher_;
        handler = handler_;
    }

    public final void report(String eventName, String tag, String key, String data, JSONObject partialData, boolean forceSending) {
        synchronized (sentEvents) {
            String combinedKey = key + StringFog.decrypt("", "") + tag;
            // A repeated pair is dropped unless forceSending is set or a boolean flag in the SDK
            // data allows repeats. A pair that gets through is re-added to the set.
            if (sentEvents.contains(combinedKey) && !forceSending) {
                SdkState sdk = Sdk.getInstance();
                JSONObject sdkData;
                synchronized (sdk) {
                    sdkData = (JSONObject) sdk.data;
                }
                if (!sdkData.optBoolean(StringFog.decrypt("", ""), false)) {
                    return;
                }
            }
            sentEvents.add(combinedKey);
        }
        // Math.random is in [0,1), so randomValue lies in [0,100). With the default 5.0, about one
        // call in twenty passes. When sampleAll keeps the value at 100.0, every call passes.
        double randomValue = 100 * Math.random();
        double samplePercentage = 100.0;
        if (!Sdk.getInstance().sampleAll) {
            SdkState sdk = Sdk.getInstance();
            JSONObject sdkData;
            synchronized (sdk) {
                sdkData = (JSONObject) sdk.data;
            }
            samplePercentage = sdkData.optDouble(StringFog.decrypt("", ""), 5.0);
        }
        if (randomValue < samplePercentage) {
            JSONObject root = new JSONObject();
            // A JSONException stops filling the root but is only logged, and the partly built root
            // is still sent on.
            try {
                root.put(StringFog.decrypt("", ""), eventName);
                root.put(StringFog.decrypt("", ""), tag);
                root.put(StringFog.decrypt("", ""), key);
                if (!TextUtils.isEmpty(data)) {
                    root.put(StringFog.decrypt("", ""), data);
                }
                if (null != partialData) {
                    JsonUtils.merge(root, partialData, false);
                }
            } catch (JSONException ex) {
                Logger.error(AdState.TAG, AdState.TAG, StringFog.decrypt("", ""), ex, null, false);
            }
            String path = StringFog.decrypt("", "");
            // Each listener's returned fields are merged with false in HashSet iteration order,
            // which is not fixed.
            for (Iterator iterator = new HashSet(listeners).iterator(); iterator.hasNext();) {
                Listener listener = (Listener) iterator.next();
                JSONObject listenerData = listener.onEvent(path, root);
                if (null != listenerData) {
                    JsonUtils.merge(root, listenerData, false);
                }
            }
            dispatcher.dispatch(StringFog.decrypt("", ""), root, null, null);
        } else {
            Logger.warn(logTag, StringFog.decrypt("", ""));
        }
    }
}
