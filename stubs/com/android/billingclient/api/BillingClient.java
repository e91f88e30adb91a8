// Stand-in for Google Play Billing (com.android.billingclient:billing), which is not served here:
// the client of the Play Store's billing service. The store answers connection setup with the
// code StandInStore holds (BILLING_UNAVAILABLE: the store is not reachable here); until a
// connection is set up every other call answers SERVICE_DISCONNECTED. The store sells nothing and
// holds no purchases: queries answer with empty lists and a purchase flow never starts, so the
// PurchasesUpdatedListener is never told of a purchase. Answers reach the listeners on the main
// thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class BillingClient {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean connected;

    BillingClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return connected;
    }

    public void startConnection(final BillingClientStateListener listener) {
        final BillingResult answer = connected
                ? result(BillingResponseCode.OK, "Already connected.")
                : StandInStore.connectionResult();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                connected = answer.getResponseCode() == BillingResponseCode.OK;
                listener.onBillingSetupFinished(answer);
            }
        });
    }

    public void endConnection() {
        connected = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
        final BillingResult answer = queryResult();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The store has no product on sale, so nothing is found whatever was asked.
                listener.onProductDetailsResponse(answer,
                        new QueryProductDetailsResult(Collections.<ProductDetails>emptyList()));
            }
        });
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener listener) {
        final BillingResult answer = queryResult();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Nothing was ever bought.
                listener.onQueryPurchasesResponse(answer, Collections.<Purchase>emptyList());
            }
        });
    }

    /**
     * No flow starts. Without a connection the answer is SERVICE_DISCONNECTED; with one it is
     * ITEM_UNAVAILABLE, as the store has nothing on sale. The answer is only the return value.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!connected) {
            return notConnected();
        }
        return result(BillingResponseCode.ITEM_UNAVAILABLE, "The store has nothing on sale.");
    }

    private BillingResult queryResult() {
        return connected ? result(BillingResponseCode.OK, "") : notConnected();
    }

    private static BillingResult notConnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected to the billing service.");
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static final class Builder {
        private Builder() {
        }

        /** The listener would hear of completed purchases; here none completes. */
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }

    public @interface BillingResponseCode {
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
        int NETWORK_ERROR = 12;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }
}
