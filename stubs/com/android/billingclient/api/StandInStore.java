// Stand-in for Google Play Billing (com.android.billingclient:billing), which is not served here.
// This class is not part of the real library: it is the one place that says how the Play Store
// answers a BillingClient. The store connects and lists every product the app asks about, at the
// prices below, but no payment can be made here: a purchase flow ends with purchaseResponseCode
// (BILLING_UNAVAILABLE), so no purchase ever completes and a restore finds nothing. A test may set
// other codes (connectionResponseCode to run the paths of an unreachable store, purchaseResponseCode
// OK to have a purchase flow complete, which the store then keeps as owned); reset() puts back the
// start values.
package com.android.billingclient.api;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class StandInStore {
    /** The response code with which BillingClient.startConnection finishes. */
    public static volatile int connectionResponseCode = BillingClient.BillingResponseCode.OK;

    /** The debug message that goes with connectionResponseCode. */
    public static volatile String connectionDebugMessage = "";

    /** The response code with which a purchase flow ends; only OK completes the purchase. */
    public static volatile int purchaseResponseCode = BillingClient.BillingResponseCode.BILLING_UNAVAILABLE;

    /** The debug message that goes with purchaseResponseCode. */
    public static volatile String purchaseDebugMessage = "No payment can be made here.";

    /** The price of a one-time product, and of one week of a subscription, in micros. */
    public static volatile long oneTimePriceMicros = 4990000L;
    public static volatile long weeklyPriceMicros = 1990000L;
    public static volatile String currencyCode = "USD";

    /** The free trial a subscription's offer starts with (ISO 8601 period, "P3D"); null for none. */
    public static volatile String subscriptionTrialPeriod;

    /** The purchases the store holds for the user, with the type of their product. */
    static final Map<Purchase, String> ownedPurchases = new LinkedHashMap<Purchase, String>();
    private static int purchaseCount;

    private StandInStore() {
    }

    public static synchronized void reset() {
        connectionResponseCode = BillingClient.BillingResponseCode.OK;
        connectionDebugMessage = "";
        purchaseResponseCode = BillingClient.BillingResponseCode.BILLING_UNAVAILABLE;
        purchaseDebugMessage = "No payment can be made here.";
        oneTimePriceMicros = 4990000L;
        weeklyPriceMicros = 1990000L;
        currencyCode = "USD";
        subscriptionTrialPeriod = null;
        ownedPurchases.clear();
        purchaseCount = 0;
    }

    static BillingResult connectionResult() {
        return BillingResult.newBuilder()
                .setResponseCode(connectionResponseCode)
                .setDebugMessage(connectionDebugMessage)
                .build();
    }

    /** The details of the given product as the store lists it. */
    static ProductDetails details(String productId, String productType) {
        if (BillingClient.ProductType.SUBS.equals(productType)) {
            List<ProductDetails.PricingPhase> phases = new ArrayList<ProductDetails.PricingPhase>();
            String trial = subscriptionTrialPeriod;
            if (trial != null) {
                phases.add(new ProductDetails.PricingPhase(format(0L), 0L, trial));
            }
            phases.add(new ProductDetails.PricingPhase(format(weeklyPriceMicros), weeklyPriceMicros, "P1W"));
            List<ProductDetails.SubscriptionOfferDetails> offers = new ArrayList<ProductDetails.SubscriptionOfferDetails>();
            offers.add(new ProductDetails.SubscriptionOfferDetails("offer:" + productId, new ArrayList<String>(),
                    new ProductDetails.PricingPhases(phases)));
            return new ProductDetails(productId, productType, null, offers);
        }
        return new ProductDetails(productId, productType,
                new ProductDetails.OneTimePurchaseOfferDetails(format(oneTimePriceMicros), oneTimePriceMicros, currencyCode), null);
    }

    private static String format(long micros) {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
        format.setCurrency(Currency.getInstance(currencyCode));
        return format.format(micros / 1000000.0);
    }

    /**
     * Ends a purchase flow for the given products: with purchaseResponseCode OK the store keeps a
     * completed purchase of them and returns it; otherwise it returns null.
     */
    static synchronized Purchase buy(List<ProductDetails> products) {
        if (purchaseResponseCode != BillingClient.BillingResponseCode.OK || products.isEmpty()) {
            return null;
        }
        List<String> ids = new ArrayList<String>();
        for (ProductDetails product : products) {
            ids.add(product.getProductId());
        }
        Purchase purchase = new Purchase(ids, "stand-in-purchase-" + (++purchaseCount), Purchase.PurchaseState.PURCHASED, false);
        ownedPurchases.put(purchase, products.get(0).getProductType());
        return purchase;
    }

    /** The purchases the store holds of products of the given type. */
    static synchronized List<Purchase> owned(String productType) {
        List<Purchase> purchases = new ArrayList<Purchase>();
        for (Map.Entry<Purchase, String> entry : ownedPurchases.entrySet()) {
            if (entry.getValue().equals(productType)) {
                purchases.add(entry.getKey());
            }
        }
        return purchases;
    }
}
