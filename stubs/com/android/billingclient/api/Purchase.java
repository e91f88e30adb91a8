// Stand-in for Google Play Billing (com.android.billingclient:billing), which is not served here:
// a purchase. The stand-in store completes one only when a test has set its purchase code to OK
// (StandInStore.buy); the class carries the members the app reads from a purchase.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Purchase {
    private final List<String> products;
    private final String purchaseToken;
    private final int purchaseState;
    private final boolean acknowledged;

    Purchase(List<String> products, String purchaseToken, int purchaseState, boolean acknowledged) {
        this.products = Collections.unmodifiableList(new ArrayList<>(products));
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
    }

    /** The ids of the products bought in this purchase. */
    public List<String> getProducts() {
        return products;
    }

    /** @deprecated the older name of {@link #getProducts()}. */
    @Deprecated
    public ArrayList<String> getSkus() {
        return new ArrayList<>(products);
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /** One of {@link PurchaseState}. */
    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }
}
