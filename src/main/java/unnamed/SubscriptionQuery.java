package unnamed;

import com.mobile.bizo.billing.BillingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A query of the subscription purchases for a billing activity; the purchases found collect here.
 */
public final class SubscriptionQuery {
    public final BillingActivity activity;
    public final List purchases = new ArrayList();

    public SubscriptionQuery(BillingActivity activity) {
        this.activity = activity;
    }
}
