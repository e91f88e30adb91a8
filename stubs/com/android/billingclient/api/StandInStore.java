// Stand-in for Google Play Billing (com.android.billingclient:billing), which is not served here.
// This class is not part of the real library: it is the one place that says how the Play Store
// answers a connecting BillingClient. The store is not reachable here, so connection setup
// finishes with BILLING_UNAVAILABLE. A test may set another code; whatever it is, the store
// sells nothing and no purchase ever completes.
package com.android.billingclient.api;

public final class StandInStore {
    /** The response code with which BillingClient.startConnection finishes. */
    public static volatile int connectionResponseCode = BillingClient.BillingResponseCode.BILLING_UNAVAILABLE;

    /** The debug message that goes with connectionResponseCode. */
    public static volatile String connectionDebugMessage = "The Google Play Store is not reachable here.";

    private StandInStore() {
    }

    static BillingResult connectionResult() {
        return BillingResult.newBuilder()
                .setResponseCode(connectionResponseCode)
                .setDebugMessage(connectionDebugMessage)
                .build();
    }
}
