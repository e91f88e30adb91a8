/*
 * Maps the string in the first argument to a UnitDisplayType constant and returns null when none
 * matches. The switch on hashCode narrows the string to one candidate, and the equals check
 * confirms it, because different strings can share a hash.
 */
package unnamed;

import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

public final class UnitDisplayTypeConverter implements FunctionInterface {

    @Override
    public final Object convert(ArrayList args, DelegatingHandler methodCall) {
        // An empty list throws IndexOutOfBoundsException, a non-String element throws
        // ClassCastException, and a null value throws NullPointerException at hashCode.
        String value = (String) args.get(0);
        switch (value.hashCode()) {
            case -2032180703:
                if (value.equals(StringFog.decrypt("", ""))) {
                    return UnitDisplayType.DEFAULT;
                }
                // A string whose hash matches but whose text differs breaks out here and ends at
                // the null return, without trying the other cases.
                break;
            case -1841345251:
                if (value.equals(StringFog.decrypt("", ""))) {
                    return UnitDisplayType.SQUARE;
                }
                break;
            case -1372958932:
                if (value.equals(StringFog.decrypt("", ""))) {
                    return UnitDisplayType.INTERSTITIAL;
                }
                break;
            case -1201514634:
                if (value.equals(StringFog.decrypt("", ""))) {
                    return UnitDisplayType.VERTICAL;
                }
                break;
            case -77725029:
                if (value.equals(StringFog.decrypt("", ""))) {
                    return UnitDisplayType.LANDSCAPE;
                }
                break;
            case 73622449:
                if (value.equals(StringFog.decrypt("", ""))) {
                    return UnitDisplayType.MRECT;
                }
                break;
            case 543046670:
                if (value.equals(StringFog.decrypt("", ""))) {
                    return UnitDisplayType.REWARDED;
                }
                break;
            case 1951953708:
                if (value.equals(StringFog.decrypt("", ""))) {
                    return UnitDisplayType.BANNER;
                }
                break;
            default:
                break;
        }
        // Reached for any string that matches no case, so callers receive null rather than an
        // exception.
        return null;
    }

}
