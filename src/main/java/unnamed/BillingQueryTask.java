/*
 * Continues a billing flow after an in-app product query returns. It gathers the returned product
 * details by id, passes the outcome to BillingActivity.handleInAppQueryResult, and then, if
 * billing is ready, starts a subscription product query for the ids held by the AuthService. The
 * gathered in-app map is passed, with this task, into the IndexedCallback given to that query.
 * When billing is not ready, the listener is told and no second query is made. run() only reads
 * the fields set by the constructor.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.mobile.bizo.billing.BillingActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class BillingQueryTask implements Runnable {
    /**
     * Supplies the activity, purchase list, product ids and listener that run() reads.
     */
    public final AuthService holder;
    public final BillingResult billingResult;
    public final QueryProductDetailsResult queryResult;

    public BillingQueryTask(AuthService serviceHolder, BillingResult result, QueryProductDetailsResult queryResult) {
        this.holder = serviceHolder;
        this.billingResult = result;
        this.queryResult = queryResult;
    }

    public final void run() {
        AuthService service = this.holder;
        BillingResult result = this.billingResult;
        QueryProductDetailsResult queryResult = this.queryResult;

        // The activity reference is cast to BillingActivity, so run() needs a service whose
        // activity is one.
        BillingActivity activity = (BillingActivity) service.activity;

        HashMap productDetails = new HashMap();
        // Code 0 is the billing library's OK response. A null result also counts as failure, and
        // in both failure cases the product map stays empty.
        if (result == null || result.getResponseCode() != 0) {
            String responseCode;
            if (result != null) {
                responseCode = result.getDebugMessage();
            } else {
                responseCode = "Unknown reason";
            }
            Logger3.log("BillingActivity", "Querying in app items has failed. " + responseCode);
        } else {
            List<ProductDetails> detailsList = queryResult.getProductDetailsList();

            // A null details list leaves the map empty, the same as a failed query.
            if (detailsList != null) {
                for (ProductDetails pd : detailsList) {
                    // Keyed by product id, so a repeated id keeps the last ProductDetails seen.
                    productDetails.put(pd.getProductId(), pd);
                }
            }
        }

        // Runs on success and on failure, before the readiness check, so the in-app outcome is
        // handled even when no subscription query follows.
        BillingActivity.handleInAppQueryResult(activity, result, queryResult, (List) service.purchases);

        boolean isBillingReady = activity.isBillingReady();

        if (!isBillingReady) {
            Logger3.log("BillingActivity", "QueryInventory: Billing not ready");
            InventoryListener listener = (InventoryListener) service.listener;
            if (listener != null) {
                // The listener gets the message text and null; a null listener means nobody is
                // told.
                listener.onQueryFinished("Billing not ready", null);
            }
            return;
        }

        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        // Copying the id list keeps the service's own list unchanged when an entry is added below.
        List productIds = new ArrayList((List<String>) service.productIds);

        if (productIds.isEmpty()) {
            // An empty id list gets one empty-string id, so the built product list is never empty.
            productIds.add("");
        }

        for (Object product : productIds) {
            // Every id is queried as a subscription (SUBS) product.
            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId((String) product)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
            );
        }

        QueryProductDetailsParams queryParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();

        BillingClient client = activity.billingClient;
        // The result arrives asynchronously in the callback; run() returns right after the request
        // is made.
        client.queryProductDetailsAsync(queryParams,
            new IndexedCallback(6, this, productDetails));
    }
}
