/*
 * Reads an ad configuration out of a JSON object, setting its own four fields and the inherited
 * ones. Every value comes from an opt getter of org.json, so a missing or mistyped key gives a
 * default value rather than an exception.
 */
package unnamed;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdConfig2 extends BaseAdConfig {
    public boolean enabled = false;
    public final boolean active;
    public final String description;
    public final int priority;
    public final String title;

    public AdConfig2(JSONObject json) {
        this.title = json.optString(StringFog.decrypt("", ""));
        this.description = json.optString(StringFog.decrypt("", ""));
        this.priority = json.optInt(StringFog.decrypt("", ""), -1);
        this.active = json.optBoolean(StringFog.decrypt("", ""));
        this.enabled = json.optBoolean(StringFog.decrypt("", ""));
        this.identifier = json.optString(StringFog.decrypt("", ""));
        // Stays null when the string is absent or empty. Otherwise it is split into an
        // Arrays.asList list, which is fixed-size, so adding to or removing from filters throws.
        this.filters = TextUtils.isEmpty(json.optString(StringFog.decrypt("", ""))) ? null : Arrays.asList(json.optString(StringFog.decrypt("", "")).split(StringFog.decrypt("", "")));
        this.strict = json.optBoolean(StringFog.decrypt("", ""));
        this.reportable = json.optBoolean(StringFog.decrypt("", ""), true);
        // True when the string key is non-empty or when either of the two boolean keys is true.
        this.applicable = !TextUtils.isEmpty(json.optString(StringFog.decrypt("", ""))) || json.optBoolean(StringFog.decrypt("", "")) || json.optBoolean(StringFog.decrypt("", ""));
        this.persistent = json.optBoolean(StringFog.decrypt("", ""));
        this.verbose = json.optBoolean(StringFog.decrypt("", ""));
        this.deferred = json.optBoolean(StringFog.decrypt("", ""));
        this.sampled = json.optBoolean(StringFog.decrypt("", ""));
        this.exclusive = json.optBoolean(StringFog.decrypt("", ""));
        // Only runs when the key holds an array. If it does not, extras keeps the value it already
        // had rather than becoming null or empty.
        JSONArray array = json.optJSONArray(StringFog.decrypt("", ""));
        if (array != null) {
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < array.length(); i++) {
                Object value = array.opt(i);
                if (value != null) {
                    arrayList.add(value);
                }
            }
            if (arrayList != null) {
                this.extras = arrayList;
            }
        }
    }
}
