/*
 * Maps a string argument to one of the Constants.AdType values by switching on the string's hash
 * code and then confirming the match with equals; it returns null when nothing matches.
 */
package unnamed;

import com.fyber.fairbid.internal.Constants;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

public final class AdTypeMapper implements FunctionInterface {

    @Override
    public final Object parseAdType(ArrayList args, DelegatingHandler handler) {
        // Only the first element of args is read. It is cast to String, so an empty list, a
        // non-string value or a null value throws before any match is tried.
        String string = (String) args.get(0);
        // The hash code only narrows the candidates. The equals check in each case guards against
        // a different string that shares the same hash.
        switch(string.hashCode()) {
            case -1372958932:
                if (string.equals(StringFog.decrypt("", ""))) {
                    return Constants.AdType.INTERSTITIAL;
                }
            default:
                break;
            case 433141802:
                if (string.equals(StringFog.decrypt("", ""))) {
                    return Constants.AdType.UNKNOWN;
                }
                break;
            case 543046670:
                if (string.equals(StringFog.decrypt("", ""))) {
                    return Constants.AdType.REWARDED;
                }
                break;
            case 1951953708:
                if (string.equals(StringFog.decrypt("", ""))) {
                    return Constants.AdType.BANNER;
                }
        }
        return null;
    }
}
