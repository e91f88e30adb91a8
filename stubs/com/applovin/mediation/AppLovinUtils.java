// Stand-in for the AppLovin mediation adapter's helper, which is not served here: reads the zone
// id from the server parameters of a mediated request.
package com.applovin.mediation;

import android.os.Bundle;

public final class AppLovinUtils {

    private AppLovinUtils() {
    }

    public static String retrieveZoneId(Bundle serverParameters) {
        if (serverParameters == null) {
            return null;
        }
        return serverParameters.getString("zone_id");
    }
}
