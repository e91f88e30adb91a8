// Stand-in for Google Mobile Ads (play-services-ads), which is not served here: the state of the
// mediation adapters after initialization. There are none here.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
