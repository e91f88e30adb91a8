/*
 * Builds a list adapter whose rows are ViewTag wrappers around caller data, and gathers a pool of
 * native promo entries to place among them. The constructor takes NativeAdData first from the
 * ContentDownloadManager's raw items, then from the CacheStore's indexed maps if that yields
 * nothing, and finally from three built-in PromoAd entries. It shuffles the pool and, for each of
 * adCount slots, inflates and fills a native_ad_layout view held by a tagless ViewTag. getView
 * returns that prebuilt view for tagless rows and passes tagged rows to the subclass's bindAdView,
 * while removeUnfilledAds strips tagless rows.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.bizo.reverse.R;
import com.mobile.bizo.videolibrary.BaseMusicActivity;
import com.mobile.bizo.widget.TextFitTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public abstract class NativeAdAdapter extends ArrayAdapter<Object> {
  public final AdTracker adTracker;
  public final ArrayList<ViewTag> items;
  public final int adCount;

  public NativeAdAdapter(BaseMusicActivity baseActivity,
      ArrayList data,
      AdConfig config,
      AdSources sources,
      AdTracker adTracker) {
    // Each data element is wrapped in a ViewTag before reaching the private constructor, so every
    // row the adapter sees is a ViewTag.
    this(toViewTags(data), baseActivity, config, sources, adTracker);
  }

  // The adapter and the items field share one backing list.
  private NativeAdAdapter(ArrayList items,
      BaseMusicActivity baseActivity,
      AdConfig config,
      AdSources sources,
      AdTracker adTracker) {
    // Both resource ids are 0 because getView is overridden and never inflates from them.
    super(baseActivity, 0, 0, items);
    this.items = items;
    this.adTracker = adTracker;
    Context context = sources.context;
    // Only an AppLibraryApp application provides the downloaded-ads manager; with any other
    // application this source is skipped and the cache source below is used.
    AppLibraryApp appLibraryApp = context.getApplicationContext() instanceof AppLibraryApp ? (AppLibraryApp) context.getApplicationContext() : null;
    ArrayList<NativeAdData> nativeAdsData = null;
    if (appLibraryApp != null) {
      ContentDownloadManager contentDownloadManager = appLibraryApp.getNativeAdsManager();
      // getClass() throws NullPointerException here if the manager is null.
      contentDownloadManager.getClass();
      // Holds the app's own package name so that the filter below drops entries promoting this
      // same app.
      HashSet set = new HashSet();
      set.add(contentDownloadManager.context.getApplicationInfo().packageName);
      nativeAdsData = new ArrayList();
      Iterator iter = contentDownloadManager.loadRawItems().iterator();
      while (iter.hasNext()) {
        Map map = (Map) iter.next();
        try {
          String title = (String) map.get("text");
          String link = (String) map.get("link");
          String icon = (String) map.get("icon");
          String iconFilepath = contentDownloadManager.localFileFor(icon).getAbsolutePath();
          String image = (String) map.get("image");
          String imageFilepath = !TextUtils.isEmpty(image) ? contentDownloadManager.localFileFor(image).getAbsolutePath() : null;
          String packageName = (String) map.get("package");
          if (TextUtils.isEmpty(packageName)) {
            Uri uri = Uri.parse(link);
            // With no package key, the name comes from the link's id query parameter, e.g. a link
            // ending in ?id=com.example.app gives com.example.app.
            packageName = uri != null ? uri.getQueryParameter("id") : null;
          }
          NativeAdData nativeAdData = new NativeAdData(title, icon, packageName, link);
          nativeAdData.title = title;
          nativeAdData.titles = NativeAdData.parseLocalized("text", map);
          nativeAdData.iconPath = iconFilepath;
          nativeAdData.description = (String) map.get("description");
          nativeAdData.descriptions = NativeAdData.parseLocalized("description", map);
          // Localized image values are remote names; the loop below maps each language key to the
          // absolute path of its local file.
          HashMap localized = NativeAdData.parseLocalized("image", map);
          nativeAdData.imagePath = imageFilepath;
          HashMap imagePaths = new HashMap();
          Iterator entryIterator = localized.entrySet().iterator();
          while (entryIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) entryIterator.next();
            imagePaths.put((String) entry.getKey(), contentDownloadManager.localFileFor((String) entry.getValue()).getAbsolutePath());
          }
          nativeAdData.images = imagePaths;
          boolean hasData = false;
          // An entry is kept if it is local, or if it has both a title and a link.
          if (nativeAdData.isLocal() || nativeAdData.title != null && nativeAdData.link != null) {
            hasData = true;
          }
          if (hasData && !set.contains(packageName)) {
            nativeAdsData.add(nativeAdData);
          }
        } catch (Throwable tr) {
          LogWriter.error("FirebaseNativeAdsManager", "Failed to create downloaded native ad data", tr);
        }
      }
      // An empty result becomes null so the cache source is tried next.
      if (nativeAdsData.isEmpty()) {
        nativeAdsData = null;
      }
    }
    // Cached maps already store local paths under icon_filepath and image_filepath, so no file
    // lookup is done; url is preferred and link is the fallback.
    if (nativeAdsData == null) {
      CacheStore cacheStore = sources.cacheStore;
      HashSet set = new HashSet();
      set.add(context.getPackageName());
      nativeAdsData = new ArrayList();
      Iterator iter = cacheStore.readIndexedMaps().iterator();
      while (iter.hasNext()) {
        Map map = (Map) iter.next();
        try {
          String title = (String) map.get("text");
          String icon = (String) map.get("icon");
          String packageName = (String) map.get("package");
          String url = (String) map.get("url");
          if (TextUtils.isEmpty(url)) {
            url = (String) map.get("link");
          }
          NativeAdData nativeAdData = new NativeAdData(title, icon, packageName, url);
          nativeAdData.title = title;
          nativeAdData.titles = NativeAdData.parseLocalized("text", map);
          nativeAdData.iconPath = (String) map.get("icon_filepath");
          nativeAdData.description = (String) map.get("description");
          nativeAdData.descriptions = NativeAdData.parseLocalized("description", map);
          NativeAdData.parseLocalized("image", map);
          nativeAdData.imagePath = (String) map.get("image_filepath");
          nativeAdData.images = NativeAdData.parseLocalized("image_filepath", map);
          boolean hasData = false;
          if (nativeAdData.isLocal() || (nativeAdData.title != null && nativeAdData.link != null)) {
            hasData = true;
          }
          if (hasData && !set.contains(packageName)) {
            nativeAdsData.add(nativeAdData);
          }
        } catch (Throwable tr) {
          LogWriter.error("NativeAdData", "Failed to create downloaded native ad data", tr);
        }
      }
    }
    // When both sources give nothing, three built-in entries keep the pool non-empty, which the
    // modulo lookup below needs to avoid dividing by zero.
    if (nativeAdsData.isEmpty()) {
      nativeAdsData = new ArrayList();
      nativeAdsData.add(new PromoAd(R.string.native_ad_eteacher_title, R.drawable.native_ad_eteacher_icon, "com.karamba.labs.et", Integer.valueOf(R.drawable.native_ad_eteacher_image), null));
      nativeAdsData.add(new PromoAd(R.string.native_ad_vvc_title, R.drawable.native_ad_vvc_icon, "com.mobile.bizo.videovoicechanger", null, Integer.valueOf(R.string.native_ad_vvc_description)));
      nativeAdsData.add(new PromoAd(R.string.native_ad_tattoo_title, R.drawable.native_ad_tattoo_icon, "com.mobile.bizo.tattoo.two", null, null));
    }
    Collections.shuffle(nativeAdsData);
    AdDimensions dimensions = config.dimensions;
    // hasRoom is 1 once there are more than two rows; for 20 rows (20 - 3) / 6 + 1 = 3, and
    // adCount is the smaller of that and 0.
    int hasRoom = 2 < getCount() ? 1 : 0;
    this.adCount = Math.min(0, (getCount() - 3) / 6 + hasRoom);
    for (int i = 0; i < this.adCount; i++) {
      ViewTag viewTag = new ViewTag();
      // Earlier inserts shift later rows, so slots land at positions 2, 8, 14 and so on in the
      // grown list, with five data rows between slots.
      this.items.add((i * 6) + 2, viewTag);
      // The pool is reused cyclically when there are more slots than entries.
      NativeAdData nativeAdData = (NativeAdData) nativeAdsData.get(i % nativeAdsData.size());
      // The configured dimensions are converted to pixels for this activity before sizing the
      // container.
      int width = AdDimensions.toPixels(baseActivity, dimensions.width);
      int height = AdDimensions.toPixels(baseActivity, dimensions.height);
      AdTracker tracker = this.adTracker;
      tracker.getClass();
      View view = LayoutInflater.from(baseActivity).inflate(R.layout.native_ad_layout, null);
      View native_container = view.findViewById(R.id.native_container);
      native_container.getLayoutParams().width = width;
      native_container.getLayoutParams().height = height;
      // -1 is opaque white and -16777216 is opaque black as ARGB ints.
      native_container.setBackgroundColor(-1);
      TextView native_title = (TextView) view.findViewById(R.id.native_title);
      native_title.setTextColor(-16777216);
      native_title.setText(nativeAdData.getTitle(baseActivity));
      ImageView native_icon = (ImageView) view.findViewById(R.id.native_icon);
      // Only local entries show an icon; the other entries hide it and clear any drawable.
      if (nativeAdData.isLocal()) {
        native_icon.setVisibility(View.VISIBLE);
        native_icon.setImageDrawable(nativeAdData.getIcon(baseActivity));
      } else {
        native_icon.setVisibility(View.GONE);
        native_icon.setImageDrawable(null);
      }
      TextView native_button = (TextView) view.findViewById(R.id.native_button);
      native_button.setTextColor(-1);
      native_button.setText(nativeAdData.isLocal() ? R.string.native_ad_button : R.string.native_ad_button_external);
      Drawable image = nativeAdData.getImage(baseActivity);
      ImageView native_image = (ImageView) view.findViewById(R.id.native_image);
      native_image.setImageDrawable(image);
      // The description is filled only when there is no image, with text size capped at 24.
      if (image == null) {
        TextFitTextView textFitTextView = (TextFitTextView) view.findViewById(R.id.native_description);
        textFitTextView.setMaxSize(24.0f);
        textFitTextView.setTextColor(-16777216);
        textFitTextView.setText(nativeAdData.getDescription(baseActivity));
      }
      view.setOnClickListener(new AdClickListener(tracker, baseActivity, nativeAdData, 2));
      viewTag.view = view;
      // Called once per inserted slot so the list redraws after each change.
      notifyDataSetChanged();
    }
  }

  private static ArrayList toViewTags(ArrayList list) {
    ArrayList viewTags = new ArrayList();
    Iterator iterator = list.iterator();
    while (iterator.hasNext()) {
      viewTags.add(new ViewTag(iterator.next()));
    }
    return viewTags;
  }

  /**
   * Synchronized and removes through the iterator so the shared list is edited in place; tagless
   * rows are the ad slots built by the constructor.
   */
  public final synchronized void removeUnfilledAds() {
    Iterator iterator = this.items.iterator();
    while (iterator.hasNext()) {
      if (((ViewTag) iterator.next()).tag == null) {
        iterator.remove();
      }
    }
    notifyDataSetChanged();
  }

  @Override // android.widget.ArrayAdapter, android.widget.Adapter
  public final View getView(int i, View view, ViewGroup viewGroup) {
    // The cast holds because the backing list is built from ViewTags and only ViewTags are
    // inserted.
    ViewTag viewTag = (ViewTag) getItem(i);
    if (viewTag.tag == null) {
      View adView = viewTag.view;
      if (adView != null) {
        return adView;
      }
      // A tagless row with no prebuilt view has nothing to show.
      return null;
    }
    // The recycled view is passed through so the subclass can reuse it.
    return bindAdView(view, i, viewTag.tag);
  }

  /**
   * Called only for rows with a tag, receiving that tag as data.
   */
  public abstract View bindAdView(View view, int position, Object data);
}
