/*
 * Extends the pro offer with a header and a product order for a promotion. addHeader adds the
 * promotion title and then the subscription terms, each only when not empty. getOfferedProductIds
 * puts the app's subscription ids ahead of the merged list the pro dialog builds.
 */
package com.mobile.bizo.videolibrary;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The pro offer during a promotion: the promotion's title and the subscription terms above the
 * products; the app's subscription products come first.
 */
public class PromoSubscriptionDialog extends ProSubscriptionDialog {
	protected final String[] appSubscriptionIds;
	protected final String promoTitle;
	protected final String subscriptionInfo;

	public PromoSubscriptionDialog(Activity activity, String[] productIds, String[] appSubscriptionIds, String[] subscriptionIds, String[] oldProductIds,
			boolean eulaVisible, String reference, String promoTitle, String subscriptionInfo, Bundle extras) {
		super(activity, productIds, subscriptionIds, oldProductIds, eulaVisible, reference, extras);
		// A null array becomes an empty one so the loop in getOfferedProductIds needs no check.
		this.appSubscriptionIds = appSubscriptionIds != null ? appSubscriptionIds : new String[0];
		this.promoTitle = promoTitle;
		this.subscriptionInfo = subscriptionInfo;
	}

	@Override
	protected void addHeader(LinearLayout content) {
		// Null and empty strings are both skipped, so either line can be left out.
		if (!TextUtils.isEmpty(promoTitle)) {
			addText(content, promoTitle);
		}
		if (!TextUtils.isEmpty(subscriptionInfo)) {
			addText(content, subscriptionInfo);
		}
	}

	@Override
	protected String[] getOfferedProductIds() {
		Set<String> ids = new LinkedHashSet<String>();
		for (String id : appSubscriptionIds) {
			if (id != null) {
				ids.add(id);
			}
		}
		// The parent's list holds no nulls; ids already taken from appSubscriptionIds are skipped:
		// app {s}, products {a}, subscriptions {s, b} give {s, a, b}.
		for (String id : super.getOfferedProductIds()) {
			ids.add(id);
		}
		return ids.toArray(new String[ids.size()]);
	}
}
