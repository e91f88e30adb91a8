// Stand-in for Google Mobile Ads (play-services-ads), which is not served here: the state of one
// mediation adapter. None exists here; the type is named by InitializationStatus.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    State getInitializationState();

    String getDescription();

    int getLatency();

    enum State {
        NOT_READY,
        READY
    }
}
