// Stand-in for Google Play Billing (com.android.billingclient:billing), which is not served here:
// told of purchase updates. The stand-in store completes a purchase only when a test has set its
// purchase code to OK.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
