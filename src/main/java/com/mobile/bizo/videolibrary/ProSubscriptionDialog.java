/*
 * Offers the one-time products, the subscriptions and the older products in one list from
 * getOfferedProductIds. Null id arrays become empty in the constructor, so the merge can loop over
 * all three without checks.
 */
package com.mobile.bizo.videolibrary;

import android.app.Activity;
import android.os.Bundle;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The pro offer that also lists subscriptions: the one-time products, then the subscriptions,
 * then the products of earlier versions, each once.
 */
public class ProSubscriptionDialog extends StandardSubscriptionDialog {
	protected final String[] subscriptionIds;
	protected final String[] oldProductIds;

	public ProSubscriptionDialog(Activity activity, String[] productIds, String[] subscriptionIds, String[] oldProductIds, boolean eulaVisible, String reference, Bundle extras) {
		super(activity, productIds, eulaVisible, reference, extras);
		// A null array becomes an empty one so getOfferedProductIds can loop over it directly.
		this.subscriptionIds = subscriptionIds != null ? subscriptionIds : new String[0];
		this.oldProductIds = oldProductIds != null ? oldProductIds : new String[0];
	}

	@Override
	protected String[] getOfferedProductIds() {
		// LinkedHashSet keeps first-seen order and drops repeats, and nulls are skipped: products
		// {a}, subscriptions {b, a}, old {c} give {a, b, c}.
		Set<String> ids = new LinkedHashSet<String>();
		for (String[] list : new String[][] {productIds, subscriptionIds, oldProductIds}) {
			for (String id : list) {
				if (id != null) {
					ids.add(id);
				}
			}
		}
		return ids.toArray(new String[ids.size()]);
	}
}
