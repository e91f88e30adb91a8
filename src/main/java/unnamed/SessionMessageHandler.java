/*
 * Returns the provider's JSON only when the message equals the decrypted constant, and null for
 * any other message. A null message throws.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONObject;

public final class SessionMessageHandler implements MessageResponder {
    public final JsonProvider provider;

    public SessionMessageHandler(JsonProvider provider) {
        this.provider = provider;
    }

    @Override
    public final JSONObject handleMessage(String message, JSONObject params) {
        if (message.equals(StringFog.decrypt("", ""))) {
            return this.provider.getJson();
        }
        return null;
    }
}
