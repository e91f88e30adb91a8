// Stand-in for Google Play Billing (com.android.billingclient:billing), which is not served here:
// the client of the Play Store's billing service. The store answers connection setup with the
// code StandInStore holds; until a connection is set up every other call answers
// SERVICE_DISCONNECTED. Product queries list each product asked about at StandInStore's prices;
// a purchase flow ends with StandInStore's purchase code (no payment can be made here), so the
// PurchasesUpdatedListener is told of a purchase only when a test has set that code to OK, and a
// purchases query finds only purchases completed so. Answers reach the listeners on the main
// thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean connected;

    BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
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
        final List<ProductDetails> found = new ArrayList<>();
        if (connected) {
            for (QueryProductDetailsParams.Product product : params.getProductList()) {
                found.add(StandInStore.details(product.getProductId(), product.getProductType()));
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onProductDetailsResponse(answer, new QueryProductDetailsResult(found));
            }
        });
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener listener) {
        final BillingResult answer = queryResult();
        final List<Purchase> owned = connected
                ? StandInStore.owned(params.getProductType()) : Collections.<Purchase>emptyList();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryPurchasesResponse(answer, owned);
            }
        });
    }

    /**
     * Without a connection the answer is SERVICE_DISCONNECTED. Otherwise the flow ends with the
     * purchase code StandInStore holds: any code but OK is returned and no flow starts; with OK
     * the store completes the purchase and the PurchasesUpdatedListener is told of it.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!connected) {
            return notConnected();
        }
        List<ProductDetails> products = new ArrayList<>();
        for (BillingFlowParams.ProductDetailsParams product : params.getProductDetailsParamsList()) {
            products.add(product.getProductDetails());
        }
        final Purchase purchase = StandInStore.buy(products);
        if (purchase == null) {
            return result(StandInStore.purchaseResponseCode, StandInStore.purchaseDebugMessage);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (purchasesUpdatedListener != null) {
                    purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""),
                            Collections.singletonList(purchase));
                }
            }
        });
        return result(BillingResponseCode.OK, "");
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
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        /** The listener hears of completed purchases. */
        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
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
