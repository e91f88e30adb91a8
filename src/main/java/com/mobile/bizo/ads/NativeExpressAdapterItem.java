package com.mobile.bizo.ads;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is used as items in a <code>NativeExpressAdapter</code>. An item
 * is either an ad item, which has no user <code>item</code> and shows an ad view,
 * or a user item, which holds the user object <code>item</code>.
 * 
 */
public class NativeExpressAdapterItem<T> {

	public final T item;	
	protected View adView;
	protected View localAdView;

	/**
	 * Initialize an ad item (user data <code>item</code> set to <code>null</code>).
	 * Associates the item with an ad view.
	 * 
	 * @param adView
	 *            ad view to associate with that item.
	 */
	public NativeExpressAdapterItem(View adView) {
		// A null user object is what marks this as an ad item in isAdItem.
		item = null;
		this.adView = adView;
	}

	/**
	 * Initialize a non-ad object (<code>adView</code> set to <code>null</code>).
	 * 
	 * @param item
	 *            user data associated with the item.
	 */
	public NativeExpressAdapterItem(T item) {
		this.item = item;
		// If the passed item is null, this item is still reported as an ad item.
		this.adView = null;
	}

	/**
	 * Convenient method to wrap a list of type T into list of type
	 * <code>NativeExpressAdapterItem<T></code>.
	 * 
	 * @param items
	 *            list of items to wrap. To be wrapped into
	 *            <code>NativeExpressAdapterItem</code>s.
	 * @return list of wrapped items.
	 */
	public static <T> List<NativeExpressAdapterItem<T>> convertItems(List<T> items) {
		final List<NativeExpressAdapterItem<T>> convertedList = new ArrayList<NativeExpressAdapterItem<T>>();
		// Wrapping keeps the input order, and every result is a non-ad item unless its element is
		// null.
		for (T item : items) {
			convertedList.add(new NativeExpressAdapterItem<T>(item));
		}
		return convertedList;
	}

	/**
	 * This does nothing here. destroyAds calls it on each ad item just before removing it.
	 */
	public void destroyAdView() {
		
	}

	/**
	 * To get the view to show for the ad item. The local ad view is preferred
	 * over <code>adView</code> when it is set.
	 * 
	 * @return local ad view if set, otherwise ad view associated with the item.
	 */
	public View getAvailableAdView() {		
		// A composed local ad always wins over adView, which may be null.
		return localAdView != null ? localAdView : adView;
	}

	/**
	 * Check if that item is an ad item.
	 * 
	 * @return <code>true</code> if the item has no user data,
	 *         <code>false</code> otherwise.
	 */
	public boolean isAdItem() {
		return (item == null);
	}
	
	public void setLocalAdView(View localAdView) {
		this.localAdView = localAdView;
	}
}
