package com.mobile.bizo.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.google.android.gms.ads.AdSize;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * An {@link ArrayAdapter} that mixes ad items into a list of user items. The adapter
 * is initialized with list of NativeExpressAdapterItem objects that can contain user objects or
 * references to ad views.
 * 
 */
public abstract class NativeExpressAdapter<T> extends ArrayAdapter<NativeExpressAdapterItem<T>> {
	
	public static class NativeAdsConfig {

		public static final AdSize MIN_AD_SIZE = new AdSize(280, 80);

		/**
		 * Position of the first table item that is asked to be an ad item. Must
		 * be zero-based. If it is not less than the size of the content list
		 * there will be no ads.
		 */
		public final int firstAdPos;

		/**
		 * Difference between consecutive ad items positions.
		 */
		public final int adsPosDiff;

		/**
		 * Maximum number of ads.
		 */
		public final int maxAds;

		/**
		 * Size of the ad views.
		 */
		public final AdSize adSize;

		/**
		 * Ad unit ID.
		 */
		public final String adUnitId;

		/**
		 * Creates a new config object.
		 * 
		 * @param firstAdPos
		 *            Position of the first table item that is asked to be an ad
		 *            item. Must be zero-based.
		 * @param adsPosDiff
		 *            difference between consecutive ad items positions.
		 * @param maxAds
		 *            maximum number of ads.
		 * @param adSize
		 *            size of ads to show.
		 * @param adUnitId
		 *            ad unit ID.
		 */
		public NativeAdsConfig(int firstAdPos, int adsPosDiff, int maxAds, AdSize adSize, String adUnitId) {
			this.firstAdPos = firstAdPos;
			this.adsPosDiff = adsPosDiff;
			this.maxAds = maxAds;
			this.adSize = adSize;
			this.adUnitId = adUnitId;
		}
	}

	private List<NativeExpressAdapterItem<T>> objects;
	private int allAdsCount;
	private NativeAdsManager localAdsManager;
	private NativeAdsComposer localAdsComposer;

	public NativeExpressAdapter(Context context, List<T> objects, NativeAdsConfig config, NativeAdsManager localAdsManager, NativeAdsComposer localAdsComposer) {
		// The resource ids are 0 because getView is overridden and never inflates through
		// ArrayAdapter.
		this(context, 0, 0, NativeExpressAdapterItem.convertItems(objects), config, localAdsManager, localAdsComposer);
	}

	private NativeExpressAdapter(Context context, int resource, int textViewResourceId, List<NativeExpressAdapterItem<T>> objects, NativeAdsConfig config,
			NativeAdsManager localAdsManager, NativeAdsComposer localAdsComposer) {
		super(context, resource, textViewResourceId, objects);
		// This is the same list instance given to super. Ad items inserted or removed here change
		// what ArrayAdapter reports, so each change needs notifyDataSetChanged.
		this.objects = objects;		
		this.localAdsManager = localAdsManager;
		this.localAdsComposer = localAdsComposer;
		// This runs inside the constructor. A subclass's createNativeExpressAdView is called
		// before that subclass's own fields are initialised.
		initAds(context, config);
	}

	protected View createNativeExpressAdView(Context context, NativeAdsConfig config) {
		// The default returns null, so ad items show only the view from localAdsComposer.
		return null;
	}	

	/**
	 * Destroys the ad views and removes ad items from the adapter.
	 */
	public synchronized void destroyAds() {
		// Removing through the iterator avoids ConcurrentModificationException while the list is
		// walked.
		Iterator<NativeExpressAdapterItem<T>> iterator = objects.iterator();
		while (iterator.hasNext()) {
			NativeExpressAdapterItem<T> item = iterator.next();
			if (item.isAdItem()) {
				item.destroyAdView();
				iterator.remove();
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * To be optionally overridden. Default implementation returns
	 * <code>adView</code> unaltered.
	 * 
	 * @param adView
	 *            ad view that is ready to be shown.
	 * @param position
	 *            position in adapter of the item that is an ad.
	 * @param convertView
	 *            old view to reuse, if not null.
	 * @param parent
	 *            parent view group.
	 * @return View object to show in the result list for the ad item.
	 */
	public View getAdItemView(View adView, int position, View convertView, ViewGroup parent) {
		return adView;
	}

	/**
	 * Must be implemented.
	 * 
	 * @param item
	 *            user object from the adapter.
	 * @param position
	 *            position in the adapter of the item.
	 * @param convertView
	 *            old view to reuse, if not null.
	 * @param parent
	 *            parent view group if required (e.g. to create LayoutParams).
	 * @return View object to show in the result list for the non-ad item.
	 */
	public abstract View getNonAdItemView(T item, int position, View convertView, ViewGroup parent);

	/**
	 * To get the user item from the adapter item. It is useful to have
	 * position independent way to do it as the item position can be different
	 * by the ads presence.
	 * 
	 * @param item
	 *            item of the derived adapter used on the activity.
	 * @return T object that is the user data or <code>null</code> if the input
	 *         is not a <code>NativeExpressAdapterItem</code> or is an ad item.
	 */
	public T getUserItemFromAdapterItem(Object item) {
		if (item instanceof NativeExpressAdapterItem<?>) {
			try {
				@SuppressWarnings("unchecked")
				NativeExpressAdapterItem<T> expressItem = (NativeExpressAdapterItem<T>) item;
				return expressItem.item;
			} catch (ClassCastException ex) {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Standard <code>ArrayAdapter.getView()</code> implementation that works
	 * with <code>NativeExpressAdapterItem</code>s.
	 * 
	 * @see android.widget.ArrayAdapter#getView(int, android.view.View,
	 *      android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final NativeExpressAdapterItem<T> item = getItem(position);
		// Any item whose user object is null counts as an ad item. A null entry in the user list
		// is therefore rendered as an ad.
		if (item.isAdItem()) {
			return getAdItemView(item.getAvailableAdView(), position, convertView, parent);
		} else {
			return getNonAdItemView(item.item, position, convertView, parent);
		}
	}

	/**
	 * Iterate through items in <code>objects</code>, inserting ad items. The
	 * number of ad depends on position of the first ad item, number of items
	 * between ad items and the maximum number of ads. All that is specified in
	 * <code>NativeAdsConfig</code> object.
	 * 
	 * @param context
	 *            activity context.
	 * @param adsConfig
	 *            config object.
	 */
	protected void initAds(Context context, NativeAdsConfig adsConfig) {
		List<? extends NativeAdData> nativeAdDataItems = localAdsManager.createDownloadedNativeAdData();
		// A null or empty downloaded list falls back to the built-in defaults.
		if(nativeAdDataItems == null || nativeAdDataItems.isEmpty()) {
			nativeAdDataItems = localAdsManager.createDefaultNativeAdData();
		}
		
		Collections.shuffle(nativeAdDataItems);
		
		// getCount() is still the user item count here. adsPosDiff must be nonzero or this divides
		// by zero. For example, 10 items with firstAdPos 2 and adsPosDiff 3 gives min(maxAds, 1 +
		// 7/3) = 3 ads. When the count does not exceed firstAdPos, the first term is 0 and the
		// quotient is 0 or negative, so no ads are added.
		int adsToAdd = Math.min(adsConfig.maxAds, (getCount() > adsConfig.firstAdPos ? 1 : 0) + (getCount() - adsConfig.firstAdPos - 1) / adsConfig.adsPosDiff);
		allAdsCount = adsToAdd;
		
		for (int i = 0; i < adsToAdd; ++i) {
			// These are positions in the final list, because each earlier insert shifts later
			// items down. With firstAdPos 2 and adsPosDiff 3, ads land at 2, 5 and 8, with two
			// user items between them.
			int pos = adsConfig.firstAdPos + i * adsConfig.adsPosDiff;
			
			View adView = createNativeExpressAdView(context, adsConfig);
			final NativeExpressAdapterItem<T> item = new NativeExpressAdapterItem<T>(adView);
			objects.add(pos, item);
			
			// The modulo cycles the ad data when there are fewer entries than ads. For example, 3
			// entries over 5 ads use entries 0, 1, 2, 0, 1.
			NativeAdData nativeAdData = nativeAdDataItems.get(i % nativeAdDataItems.size());									
			
			// AdSize is given in dp, and the composer needs pixels for this device.
			int adSizeWidthPx = adsConfig.adSize.getWidthInPixels(context);
			int adSizeHeightPx = adsConfig.adSize.getHeightInPixels(context);
			item.setLocalAdView(localAdsComposer.composeAd(context, nativeAdData, adSizeWidthPx, adSizeHeightPx));
			
			notifyDataSetChanged();
		}
	}
}
