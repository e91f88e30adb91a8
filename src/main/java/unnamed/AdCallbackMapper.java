/*
 * Adapts twelve static callbacks on the ad object b into a single ValueMapper. The constructor
 * fixes the ad and an integer selector. Each call to apply passes the ad and its argument to the
 * static method that selector names.
 */
package unnamed;

import org.json.JSONArray;

public final class AdCallbackMapper implements ValueMapper {

    /**
     * Fixed at construction, so one instance always routes to the same target method.
     */
    public final int selector;
    public final com.applovin.impl.sdk.ad.b ad;

    public AdCallbackMapper(com.applovin.impl.sdk.ad.b ad, int selector) {
        this.selector = selector;
        this.ad = ad;

    }

    @Override
    public final Object apply(Object value) {
        int selector = this.selector;
        com.applovin.impl.sdk.ad.b ad = this.ad;
        // Selectors 0 through 10 each pick one method; any other value, negative or above 10,
        // falls to the default branch and calls c.
        switch (selector) {
            case 0:
                return com.applovin.impl.sdk.ad.b.y(ad, (com.applovin.impl.m5)value);
            case 1:
                return com.applovin.impl.sdk.ad.b.t(ad, (com.applovin.impl.m5)value);
            case 2:
                return com.applovin.impl.sdk.ad.b.v(ad, (com.applovin.impl.m5)value);
            case 3:
                return com.applovin.impl.sdk.ad.b.D(ad, (com.applovin.impl.m5)value);
            case 4:
                return com.applovin.impl.sdk.ad.b.u(ad, (com.applovin.impl.m5)value);
            case 5:
                return com.applovin.impl.sdk.ad.b.w(ad, (com.applovin.impl.m5)value);
            case 6:
                return com.applovin.impl.sdk.ad.b.d(ad, (com.applovin.impl.m5)value);
            case 7:
                return com.applovin.impl.sdk.ad.b.B(ad, (com.applovin.impl.m5)value);
            case 8:
                // This is the only branch that casts the input to JSONArray; every other branch
                // casts it to m5, so a value of the wrong type throws ClassCastException.
                return com.applovin.impl.sdk.ad.b.s(ad, (JSONArray)value);
            case 9:
                return com.applovin.impl.sdk.ad.b.q(ad, (com.applovin.impl.m5)value);
            case 10:
                return com.applovin.impl.sdk.ad.b.a(ad, (com.applovin.impl.m5)value);
            default:
                return com.applovin.impl.sdk.ad.b.c(ad, (com.applovin.impl.m5)value);
        }
    }
}
