package com.mobile.bizo.billing;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.mobile.bizo.common.AppLibraryActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DelegateHolder;
import unnamed.ExecutorHolder;
import unnamed.SubscriptionQuery;

/**
 * Play Billing layer of the app's activities: connects a BillingClient, keeps the details of the
 * products on sale and the purchases the store reports, and starts purchases.
 */
public abstract class BillingActivity extends AppLibraryActivity {
	private static final String TAG = "BillingActivity";

	/** Purchases are asked for both product types: one-time products and subscriptions. */
	public static final int QUERY_MODE_INAPP_AND_SUBS = 0;
	/** Purchases are asked for one-time products only. */
	public static final int QUERY_MODE_INAPP_ONLY = 1;
	/** Which product types refreshPurchases asks the store about. */
	public static int QUERY_MODE = QUERY_MODE_INAPP_AND_SUBS;

	public BillingClient billingClient;
	/** Response code of the last connection setup; -1 until one has finished. */
	public int billingResponseCode = -1;
	public boolean billingAvailable;
	/** Product details by product id, filled by the product queries. */
	public final Map<String, ProductDetails> productDetailsMap = new HashMap<String, ProductDetails>();
	/** The purchases the store reported, by product id. */
	public final Map<String, Purchase> purchasesBySku = new HashMap<String, Purchase>();
	/** The purchases this activity owns, by product id. */
	public Map<String, Purchase> ownedPurchases = new HashMap<String, Purchase>();

	private final List<Runnable> pendingBillingActions = new ArrayList<Runnable>();
	private boolean connecting;

	/**
	 * The details of the given subscription's offer tagged with tag; with no such offer, the
	 * first offer when anyOffer is set, otherwise null.
	 */
	public static ProductDetails.SubscriptionOfferDetails findOffer(ProductDetails details, String tag, boolean anyOffer) {
		if (details == null || details.getSubscriptionOfferDetails() == null || details.getSubscriptionOfferDetails().isEmpty()) {
			return null;
		}
		List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
		if (!TextUtils.isEmpty(tag)) {
			for (ProductDetails.SubscriptionOfferDetails offer : offers) {
				if (offer.getOfferTags() != null && offer.getOfferTags().contains(tag)) {
					return offer;
				}
			}
		}
		return anyOffer ? offers.get(0) : null;
	}

	/**
	 * Takes the answer of a product details query: on success the details found are kept, and the
	 * purchases given are recorded.
	 */
	public static void handleInAppQueryResult(BillingActivity activity, BillingResult result, QueryProductDetailsResult queryResult, List purchases) {
		if (result == null || result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
			Log.w(TAG, "Product details query has failed: " + (result != null ? result.getDebugMessage() : "no result"));
			return;
		}
		if (queryResult != null && queryResult.getProductDetailsList() != null) {
			for (ProductDetails details : queryResult.getProductDetailsList()) {
				activity.productDetailsMap.put(details.getProductId(), details);
			}
		}
		if (purchases != null) {
			for (Object purchase : purchases) {
				for (String product : ((Purchase) purchase).getProducts()) {
					activity.purchasesBySku.put(product, (Purchase) purchase);
				}
			}
		}
		activity.onProductsUpdated();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Observed rather than overridden, so subclasses keep onDestroy's access as they declare it.
		getLifecycle().addObserver(new LifecycleEventObserver() {
			@Override
			public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
				if (event == Lifecycle.Event.ON_DESTROY && billingClient != null) {
					pendingBillingActions.clear();
					billingClient.endConnection();
				}
			}
		});
	}

	public boolean isBillingEnabled() {
		return true;
	}

	/**
	 * Creates the billing client and connects it; onBillingSetupFinished asks for the products and
	 * purchases once the connection is set up. Calling it again does nothing.
	 */
	public void initBilling() {
		if (billingClient != null) {
			return;
		}
		billingClient = BillingClient.newBuilder(getApplicationContext()).setListener(new PurchasesUpdatedListener() {
			@Override
			public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
				// A completed purchase flow: the purchases are recorded and processed as new.
				if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
					new ExecutorHolder(null, BillingActivity.this, false, 2).onPurchasesUpdated(new ArrayList<Purchase>(purchases));
				}
			}
		}).enablePendingPurchases().build();
		runWithBilling(null);
	}

	public boolean isBillingReady() {
		return billingClient != null && billingClient.isReady();
	}

	/**
	 * Runs action (may be null) now when billing is ready, otherwise once the connection is set
	 * up. When the setup fails the action is dropped.
	 */
	public void runWithBilling(Runnable action) {
		if (isBillingReady()) {
			if (action != null) {
				action.run();
			}
			return;
		}
		if (billingClient == null) {
			initBilling();
		}
		if (action != null) {
			pendingBillingActions.add(action);
		}
		if (connecting) {
			return;
		}
		connecting = true;
		billingClient.startConnection(new BillingClientStateListener() {
			@Override
			public void onBillingSetupFinished(BillingResult result) {
				connecting = false;
				List<Runnable> actions = new ArrayList<Runnable>(pendingBillingActions);
				pendingBillingActions.clear();
				BillingActivity.this.onBillingSetupFinished(result);
				if (billingAvailable) {
					for (Runnable pending : actions) {
						pending.run();
					}
				}
				onBillingStateChanged();
			}

			@Override
			public void onBillingServiceDisconnected() {
				connecting = false;
				billingAvailable = false;
				onBillingStateChanged();
			}
		});
	}

	/**
	 * Takes the result of the connection setup: records it and, when billing is available, asks
	 * the store for the products and the purchases the user owns.
	 */
	protected void onBillingSetupFinished(BillingResult result) {
		billingResponseCode = result.getResponseCode();
		billingAvailable = billingResponseCode == BillingClient.BillingResponseCode.OK;
		if (!billingAvailable) {
			Log.w(TAG, "Problem setting up in-app billing: " + result.getDebugMessage());
			return;
		}
		refreshProducts(getInAppProducts(), getSubscriptionProducts(), null);
		refreshPurchases();
	}

	/** Ids of the one-time products this activity sells. */
	public List<String> getInAppProducts() {
		return Collections.emptyList();
	}

	/** Ids of the subscriptions this activity sells. */
	public List<String> getSubscriptionProducts() {
		return Collections.emptyList();
	}

	/**
	 * Asks the store for the details of the given products; onFinished (may be null) runs when
	 * both answers have come.
	 */
	public void refreshProducts(List<String> inAppProducts, List<String> subscriptionProducts, final Runnable onFinished) {
		if (!isBillingReady()) {
			if (onFinished != null) {
				onFinished.run();
			}
			return;
		}
		final int[] remaining = {2};
		ProductDetailsResponseListener listener = new ProductDetailsResponseListener() {
			@Override
			public void onProductDetailsResponse(BillingResult result, QueryProductDetailsResult queryResult) {
				handleInAppQueryResult(BillingActivity.this, result, queryResult, null);
				if (--remaining[0] == 0 && onFinished != null) {
					onFinished.run();
				}
			}
		};
		queryProducts(inAppProducts, BillingClient.ProductType.INAPP, listener);
		queryProducts(subscriptionProducts, BillingClient.ProductType.SUBS, listener);
	}

	private void queryProducts(List<String> productIds, String productType, ProductDetailsResponseListener listener) {
		if (productIds == null || productIds.isEmpty()) {
			listener.onProductDetailsResponse(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), null);
			return;
		}
		List<QueryProductDetailsParams.Product> products = new ArrayList<QueryProductDetailsParams.Product>();
		for (String productId : productIds) {
			products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(productType).build());
		}
		billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(), listener);
	}

	/**
	 * Asks the store which purchases the user owns (restore); they are recorded and processed.
	 */
	public void refreshPurchases() {
		if (!isBillingReady()) {
			return;
		}
		queryPurchases(BillingClient.ProductType.INAPP);
		if (QUERY_MODE == QUERY_MODE_INAPP_AND_SUBS) {
			queryPurchases(BillingClient.ProductType.SUBS);
		}
	}

	private void queryPurchases(String productType) {
		// The purchases found collect in the query; they are recorded and processed as owned.
		billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(productType).build(),
				new DelegateHolder(new SubscriptionQuery(this), 14));
	}

	/**
	 * Records the given purchases over the owned ones passed in, which become the owned purchases.
	 */
	public void updatePurchases(Map<String, Purchase> owned, List<Purchase> purchases) {
		if (purchases != null) {
			for (Purchase purchase : purchases) {
				for (String product : purchase.getProducts()) {
					owned.put(product, purchase);
					purchasesBySku.put(product, purchase);
				}
			}
		}
		ownedPurchases = owned;
	}

	/**
	 * Handles one purchase; isNew is set for a purchase just made, clear for one found by a
	 * restore. Only completed purchases count.
	 */
	public void processPurchase(Purchase purchase, boolean isNew) {
		if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
			return;
		}
		Log.i(TAG, (isNew ? "New purchase: " : "Owned purchase: ") + purchase.getProducts());
		onPurchaseCompleted(purchase, isNew);
	}

	/**
	 * Starts the purchase of the given product. A subscription takes the offer tagged with
	 * offerTag, or its first offer. Returns false when the purchase can't start.
	 */
	public boolean purchase(String productId, boolean subscription, String offerTag) {
		ProductDetails details = productDetailsMap.get(productId);
		if (!isBillingReady() || details == null) {
			Log.w(TAG, "Purchase of " + productId + " can't start: billing ready=" + isBillingReady() + ", details=" + (details != null));
			onPurchaseUnavailable(productId);
			return false;
		}
		BillingFlowParams.ProductDetailsParams.Builder params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details);
		if (subscription) {
			ProductDetails.SubscriptionOfferDetails offer = findOffer(details, offerTag != null ? offerTag : getOfferTag(productId), true);
			if (offer != null) {
				params.setOfferToken(offer.getOfferToken());
			}
		}
		List<BillingFlowParams.ProductDetailsParams> list = new ArrayList<BillingFlowParams.ProductDetailsParams>();
		list.add(params.build());
		BillingResult result = billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setProductDetailsParamsList(list).build());
		if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
			Log.w(TAG, "Purchase of " + productId + " has failed: " + result.getDebugMessage());
			onPurchaseUnavailable(productId);
			return false;
		}
		return true;
	}

	/**
	 * The offer tag used for the given subscription; null takes its first offer.
	 */
	public String getOfferTag(String productId) {
		return null;
	}

	/** Called after product details have been received. */
	protected void onProductsUpdated() {
	}

	/** Called when the billing connection has been set up, has failed or was lost. */
	protected void onBillingStateChanged() {
	}

	/** Called for each completed purchase, new or restored. */
	protected void onPurchaseCompleted(Purchase purchase, boolean isNew) {
	}

	/** Called when a purchase could not be started. */
	protected void onPurchaseUnavailable(String productId) {
	}
}
