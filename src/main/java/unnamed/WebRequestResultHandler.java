/*
 * Maps the event name in the first argument to WebRequestEvent.COMPLETE or FAILED, and returns
 * null for any other name.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.unity3d.services.core.request.WebRequestEvent;

import java.util.ArrayList;

public final class WebRequestResultHandler implements FunctionInterface {
    @Override
    public Object call(ArrayList argsArray, Registry resultCallback) {
        // Throws if the list is empty or if its first element is not a String.
        String eventName = (String) argsArray.get(0);
        // Switches on the name's hash code and then confirms with equals, because different
        // strings can share a hash code.
        switch (eventName.hashCode()) {
            case 183181625:
                if (eventName.equals(StringFog.decrypt("", ""))) {
                    return WebRequestEvent.COMPLETE;
                }
                break;
            case 2066319421:
                if (eventName.equals(StringFog.decrypt("", ""))) {
                    return WebRequestEvent.FAILED;
                }
                break;
        }
        return null;
    }
}
