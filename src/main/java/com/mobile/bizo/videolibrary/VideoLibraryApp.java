/*
 * Android Application subclass that supplies the app-wide settings for a video app: identifiers,
 * URLs and product IDs, most of which return null, a fixed value or throw so that a subclass can
 * override them. It creates shared managers on first request and keeps a small LRU of views whose
 * background bitmaps stay decoded. Firebase messages are passed through a fixed chain of handlers.
 * Remote-config flags choose which subscription dialog to build. Lifecycle callbacks gate app-open
 * ads and show a start ad when the app comes back from the background. onCreate creates the
 * logger, registers session tracking in the main process and, on Android P and later, gives other
 * processes their own WebView data directory.
 */
package com.mobile.bizo.videolibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.google.android.play.core.splitcompat.SplitCompat;
import com.google.firebase.messaging.RemoteMessage;
import com.mobile.bizo.adbutton.FileHelper2;
import com.mobile.bizo.ads.AdManager;
import com.mobile.bizo.ads.AppOpenAdmobManager;
import com.mobile.bizo.ads.NativeAdsManager;
import com.mobile.bizo.common.AppLibraryApp;
import com.mobile.bizo.common.ConfigDataManager;
import com.mobile.bizo.common.FirebaseHelper;
import com.mobile.bizo.common.Log;
import com.mobile.bizo.common.LoggerSP;
import com.mobile.bizo.common.LoggerSPCrashlytics;
import com.mobile.bizo.common.Util;
import com.mobile.bizo.eula.EulaChecker;
import com.mobile.bizo.notifications.NotificationHelper;
import com.mobile.bizo.reverse.R;
import com.mobile.bizo.social.AppFirebaseMessagingService;
import com.mobile.bizo.social.SocialManager;
import com.mobile.bizo.videolibrary.epidemicsound.EpidemicServerManager;
import com.mobile.bizo.videolibrary.epidemicsound.EpidemicSoundManager;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.acra.config.CoreConfigurationBuilder;

public class VideoLibraryApp extends AppLibraryApp
{
  /**
   * Remote-config keys; this class reads GO_PRO_BUTTON_ENABLED, PRO_V2_ENABLED and PRO_V3_ENABLED
   * and sets defaults for the RATE_* keys, while the other keys in this group are not read here.
   */
  public static final String APP_LAUNCH_AD_ENABLED = "app_launch_ad_enabled";
  public static final String REMOVE_WATERMARK_AD_COUNT = "remove_watermark_ad_count";
  public static final String REMOVE_WATERMARK_AD_GAP_HOURS = "remove_watermark_ad_gap_hours";
  public static final String WATERMARK_TYPE = "watermark_type";
  public static final String RATE_PROCESSING_COUNT = "rate_processing_count";
  public static final String RATE_APPLAUNCH_COUNT = "rate_applaunch_count";
  public static final String RATE_GAP_HOURS = "rate_gap_hours";
  public static final String PRO_V2_ENABLED = "pro_v2_enabled";
  public static final String PRO_V3_ENABLED = "pro_v3_enabled";
  public static final String NEW_USER_PROMO_SUB_HOURS = "new_user_promo_sub_hours";
  public static final String GO_PRO_BUTTON_ENABLED = "go_pro_button_enabled";
  public static final String MENU_RETURN_PRO_DIALOG_FREQ = "menu_return_pro_dialog_freq";
  public static final String RETENTION_NOTIFICATIONS_ENABLED = "retention_notifications_enabled";
  public static final String MENU_AD_LOADING_TIMEOUT = "menu_ad_loading_timeout";

  /**
   * Upper bound for recentViews; showBackgroundImage recycles the oldest entries so that no more
   * than this many views hold a decoded bitmap.
   */
  private static final int MAX_RECENT_VIEWS = 3;
  // Views whose background bitmaps are currently loaded
  private LinkedList<View> recentViews = new LinkedList<View>();

  private NativeAdsManager nativeAdsManager;
  /**
   * One-shot flag: shouldShowAd in createAppOpenAdManager clears it the first time it sees it set
   * and skips that single ad.
   */
  private boolean suppressAppOpenAd;
  /**
   * One-shot flag that suppresses the next start ad; every onActivityStarted in
   * registerSessionLifecycle resets it to false, whether or not an ad was due.
   */
  private boolean skipStartAd;
  private LoggerSP logger;
  private ConfigDataManager trailersConfigManager;
  private UsersContentDbManager usersContentDbManager;
  private Picasso picasso;
  private AppOpenAdmobManager appOpenAdForeground;
  private AppOpenAdmobManager appOpenAdBackground;
  private UsageTracking.SessionTracker sessionTracker;
  /**
   * Caches the result of isACRAEenabled so that its random draw happens once per process rather
   * than on every query.
   */
  private Boolean acraEnabled;
  /**
   * Compared case-insensitively with the "showForeground" data field of incoming Firebase
   * messages.
   */
  public static final String EXCEPT_PROCESSING = "exceptProcessing";
  /**
   * Shared-preferences name used by both logger variants and passed to ACRA as additional
   * preferences, so the logged lines are attached to crash reports.
   */
  protected static final String LOGGER_PREFERENCES_NAME = "loggerPreferences";

  /**
   * Remote-config keys; getFirebaseRemoteConfigDefaults gives defaults to
   * VIDEO_PLAYER_ADS_ENABLED, VIDEO_PLAYER_ADS, SAVE_ADS_ENABLED, DELAYED_ADS and
   * ADAPTIVE_BANNERS, and gives none to PLAYER_AD_ON_EXIT or PLAYER_FEEDBACK_ENABLED.
   */
  public static final String VIDEO_PLAYER_ADS_ENABLED = "video_player_ads_enabled";
  public static final String VIDEO_PLAYER_ADS = "video_player_ads";
  public static final String PLAYER_AD_ON_EXIT = "player_ad_on_exit";
  public static final String PLAYER_FEEDBACK_ENABLED = "player_feedback_enabled";
  public static final String SAVE_ADS_ENABLED = "save_ads_enabled";
  public static final String DELAYED_ADS = "delayed_ads";
  public static final String ADAPTIVE_BANNERS = "adaptive_banners";

  /**
   * Separate static locks, so creating the trailers config and opening the users-content database
   * do not wait on each other.
   */
  private static final Object CONFIG_LOCK = new Object();
  private static final Object CONTENT_LOCK = new Object();
  private ConfigDataManager examplesConfigManager;
  private PromoManager promoManager;
  private EpidemicServerManager epidemicServerManager;
  private EpidemicSoundManager epidemicSoundManager;
  private SocialManager socialManager;
  private AppsSharedPreferences sharedPreferences;

  public String getVideoFolderName()
  {
    return "video";
  }

  public String getVideoFolderPrefix()
  {
    // The prefix follows getDefaultVideoCategory, so a subclass that overrides only the category
    // changes both values.
    return getDefaultVideoCategory();
  }

  public String getDefaultVideoCategory()
  {
    return "video";
  }

  public String getVideoContentType()
  {
    return "video";
  }

  public String getMainProductId()
  {
    // The base implementation throws, so any code path that reaches it needs a subclass override.
    throw new NotImplementedException();
  }

  public String getSecondaryProductId()
  {
    return null;
  }

  @Override
  public String getPrivacyPolicyUrl()
  {
    // Built from the HOMECLOUD_IP constant of the base class.
    return "https://" + HOMECLOUD_IP + "/public/privacy-policy_reverse.html";
  }

  public String getInstagramUrl()
  {
    return null;
  }

  public String getTermsUrl()
  {
    return null;
  }

  public String getTrackingId()
  {
    return null;
  }

  public String getFacebookPageUrl()
  {
    return null;
  }

  public String getAppDetailsId()
  {
    return null;
  }

  public String getTermsOfUseUrl()
  {
    return null;
  }

  public String getContactEmail()
  {
    return "contact@videoapp.example";
  }

  public String getSupportEmail()
  {
    // Falls back to the contact address unless a subclass overrides it.
    return getContactEmail();
  }

  public String getAuthorName() {
    // Delegates to getStoreUrl, so in this class the call throws NotImplementedException unless
    // getStoreUrl is overridden.
    return getStoreUrl();
  }

  public String getAppName()
  {
    return null;
  }

  public String getAppVersionTag()
  {
    // Delegates to getSecondaryAdUnitId, which returns null here.
    return getSecondaryAdUnitId();
  }

  public String getLicenseKey() {
    return null;
  }

  public final String getHomepageUrl() {
    return null;
  }

  public String getWebsiteUrl() {
    return null;
  }

  public String getSupportUrl() {
    return null;
  }

  public String getFeedbackUrl() {
    return null;
  }

  public String getHelpUrl() {
    return null;
  }

  protected String getDefaultConfigUrl() {
    return null;
  }

  public String getStoreUrl()
  {
    throw new NotImplementedException();
  }

  public String getCrashReportUrl()
  {
    return null;
  }

  protected String[] getNativeAdsConfigUrls()
  {
    return new String[] {"https://" + HOMECLOUD_IP + "/reklamyNatywne/native_ads_config.txt"};
  }

  public AdManager createAdManager(Activity activity, String bannerAdUnitId)
  {
    return new VideoAdManager(activity, bannerAdUnitId);
  }

  public BaseActivityHelper createActivityHelper(BaseActivity activity)
  {
    return new BaseActivityHelper(activity);
  }

  public NativeAdsManager getNativeAdsManager() {
    // Created on the first call and then reused; the 0 argument and the config URL list are passed
    // through unchanged.
    if(nativeAdsManager == null) {
      nativeAdsManager = new NativeAdsManager(getApplicationContext(), 0, getNativeAdsConfigUrls());
    }
    return nativeAdsManager;
  }

  /**
   * Moves the view to the most-recent end of recentViews. A view already in the list keeps its
   * current bitmap and is not decoded again. Example: with A, B, C loaded, showing D recycles A,
   * leaving B, C, D; showing B next only reorders to C, D, B.
   */
  public void showBackgroundImage(View backgroundView, int resourceId) {
    int index = recentViews.indexOf(backgroundView);
    if(index > -1) {
      recentViews.remove(index);
      recentViews.addLast(backgroundView);
    } else {
      // A loop rather than a single removal, so the list is still brought down to the cap if it
      // somehow grew past it.
      while (recentViews.size() >= MAX_RECENT_VIEWS) {
        recycleBackground(recentViews.pollFirst());
      }
      recentViews.addLast(backgroundView);
      loadBackgroundImage(backgroundView, resourceId);
    }
  }

  /**
   * A null view, which pollFirst returns on an empty list, is skipped; a drawable that is not a
   * BitmapDrawable is only detached.
   */
  private void recycleBackground(View backgroundView) {
    Drawable d = null;
    if (backgroundView != null) {
      d = backgroundView.getBackground();
      // The drawable is detached before its bitmap is recycled, so the view cannot draw a recycled
      // bitmap.
      backgroundView.setBackgroundDrawable(null);
    }
    if (d instanceof BitmapDrawable) {
      BitmapDrawable bd = (BitmapDrawable) d;
      if (bd != null && bd.getBitmap() != null) {
        bd.getBitmap().recycle();
      }
    }
  }

  protected void loadBackgroundImage(View backgroundView, int resourceId) {
    // Decodes the raw resource at full size. The finally block closes the stream even when
    // decoding throws, and a failed close is only logged.
    InputStream is = getResources().openRawResource(resourceId);
    Bitmap b;
    try {
      b = BitmapFactory.decodeStream(is);
    } finally {
      try {
        is.close();
      } catch (IOException e) {
        Log.e("VideoLibraryApp", "Closing background stream failed", e);
      }
    }
    // decodeStream returns null when decoding fails; the drawable then wraps no bitmap, and
    // recycleBackground tolerates that through its getBitmap null check.
    BitmapDrawable bd = new BitmapDrawable(b);
    backgroundView.setBackgroundDrawable(bd);
  }

  public boolean isSuppressAppOpenAd() {
    return suppressAppOpenAd;
  }

  public void setSuppressAppOpenAd(boolean suppressAppOpenAd) {
    // Set to true to skip exactly one app-open ad; shouldShowAd clears it again.
    this.suppressAppOpenAd = suppressAppOpenAd;
  }

  public String getAppOpenAdUnitId() {
    return null;
  }

  public Set<FFmpegManager.Filter> getFfmpegFilters() {
    // A new, empty, insertion-ordered set on every call, so callers may add to it freely.
    return new LinkedHashSet<>();
  }

  public void setSkipStartAd(boolean skipStartAd) {
    this.skipStartAd = skipStartAd;
  }

  public AppsSharedPreferences getAppsPreferences() {
    if (sharedPreferences == null) {
      sharedPreferences = new AppsSharedPreferences(getApplicationContext());
    }

    return sharedPreferences;
  }

  public Picasso getPicasso() {
    if (picasso == null) {
      // The memory cache is capped at 6291456 bytes (6 MiB); the instance is created once and
      // shared.
      picasso = new Picasso.Builder(this).memoryCache(new LruCache(6291456)).build();
    }

    return picasso;
  }

  public String getTutorialUrl() {
    // Throws when isFeatureLocked is true and returns null otherwise; the base isFeatureLocked
    // returns false.
    if (isFeatureLocked()) throw new NotImplementedException();
    return null;
  }

  public String getAdsConsentUrl() {
    return null;
  }

  public String getSubscriptionSku(SubscriptionType subscriptionType) {
    return null;
  }

  /**
   * Shows information about EULA versions if they were defined
   *
   * @see #getEulaVersions()
   */
  public void showEulaIfNeeded() {
    Integer[] eulaVersions = getEulaVersions();

    // The base getEulaVersions returns null, so nothing is shown unless a subclass defines
    // versions.
    if (eulaVersions == null) return;

    final EulaChecker eulaChecker = new EulaChecker(eulaVersions);
    eulaChecker.showIfNeeded(this);
  }

  @Override
  protected void attachBaseContext(Context base) {
    // The base context must be attached before SplitCompat.install runs on this application.
    super.attachBaseContext(base);

    if (!shouldSkipSplitCompat()) {
      // SplitCompat.install makes the code and resources of installed dynamic feature modules
      // available to this app.
      SplitCompat.install(this);
      shouldInitAds();
    }
  }

  public String getProVersionKey() {
    return "proversion";
  }

  public String getProVersionReference() {
    // The reference is the same as the key unless a subclass overrides one of them.
    return getProVersionKey();
  }

  public String getMoviesFolderName() {
    return getString(R.string.movies_folder_name);
  }

  public String getOfferDefault() {
    return "TODO";
  }

  public String getDataDefault() {
    return null;
  }

  public String getEulaDefault() {
    return null;
  }

  public String getAdmobAppId() {
    return null;
  }

  public String getInterstitialAdUnitId() {
    throw new NotImplementedException();
  }

  public String getBannerAdUnitId() {
    return null;
  }

  public String getSecondaryAdUnitId() {
    return null;
  }

  public String getNativeAdUnitId() {
    return null;
  }

  public String getFbAdUnitId() {
    return null;
  }

  public String[] getPrimaryProductIds() {
    return new String[] {getString(R.string.pro_product_id)};
  }

  public String[] getSubscriptionProductIds() {
    return getPrimaryProductIds();
  }

  public String[] getSubscriptionSkuIds() {
    return new String[] {getString(R.string.pro_product_id)};
  }

  public String[] getPromoProductIds() {
    return new String[] {getString(R.string.promo_product_id)};
  }

  public String getShortName() {
    throw new NotImplementedException();
  }

  public String getProductDescription() {
    return null;
  }

  public String getProductSku() {
    if (isFeatureLocked()) throw new NotImplementedException();
    return null;
  }

  public String getOfferSku() {
    return null;
  }

  public String getProductDescriptionLegacy() {
    throw new NotImplementedException();
  }

  public String getUnityGameId() {
    throw new NotImplementedException();
  }

  public String getThirdPartyKey() {
    return null;
  }

  public String getDownloadPath() {
    // Environment.DIRECTORY_MOVIES is a directory name, not an absolute path, so the result is a
    // relative path such as "Movies/" followed by the movies folder name.
    return new File(Environment.DIRECTORY_MOVIES, getMoviesFolderName()).getPath();
  }

  public String getBillingKey() {
    return null;
  }

  public String getPromoCode() {
    return null;
  }

  public String getPromoTitle() {
    throw new NotImplementedException();
  }

  public String getPromoSubtitle() {
    return null;
  }

  public List<VideoFilters.ExtraFilter> getExtraFilters() {
    return null;
  }

  /**
   * Gets EULA versions
   *
   * @return array with EULA versions, or null if none are defined
   * @see EulaChecker
   */
  public Integer[] getEulaVersions() {
    return null;
  }

  public ConfigDataManager getExamplesConfig() {
    // Created on the first call with an empty source list and its own preferences name.
    if (examplesConfigManager == null)
      examplesConfigManager = new ConfigDataManager(this, new String[0], false, "examplesPrefs");
    return examplesConfigManager;
  }

  public boolean isFeatureLocked() {
    return false;
  }

  public String getEpidemicPricingUrl() {
    return "https://www.epidemicsound.com/pricing/?utm_source=YOUR_PARTNER_ID&utm_medium=partner&utm_campaign=epidemic_everywhere&_us=partner&_usx=epidemic_everywhere";
  }

  public Class<? extends Activity> getEditorActivityClass() {
    return VideoEditor.class;
  }

  public String getEpidemicApiKey() {
    return null;
  }

  public String getEpidemicServerKey() {
    return null;
  }

  public EpidemicServerManager getEpidemicServerManager() {
    if (epidemicServerManager == null) {
      epidemicServerManager = new EpidemicServerManager(getEpidemicApiKey(), getEpidemicServerKey());
    }

    return epidemicServerManager;
  }

  public int getMaxRecentViews() {
    return MAX_RECENT_VIEWS;
  }

  public boolean hasEpidemicApiKey() {
    // TextUtils.isEmpty is true for both null and "", so a null key counts as absent.
    return !TextUtils.isEmpty(getEpidemicApiKey());
  }

  public boolean isDiscountActive() {
    return false;
  }

  public String[] getTrailerDataSources() {
    return null;
  }

  public String getSubtitleUrl() {
    return null;
  }

  public boolean hasSecondaryProduct() {
    return !TextUtils.isEmpty(getSecondaryProductId());
  }

  public boolean hasPromoCode() {
    // Only null counts as no promo code here; an empty string counts as a code, unlike
    // hasSecondaryProduct.
    return getPromoCode() != null;
  }

  public ExtraTrailersContentHelper getExtraTrailersHelper()
  {
    // Returns a new helper on every call, or null when there are no trailer sources.
    return hasTrailerSources() ? new ExtraTrailersContentHelper(30) : null;
  }

  public ConfigDataManager getTrailersConfig() {
    // Holding the lock lets concurrent first callers create only one manager.
    synchronized (CONFIG_LOCK) {
      // Without sources the field stays null and this method returns null; the check runs again on
      // each call.
      if (trailersConfigManager == null && hasTrailerSources()) {
        trailersConfigManager = new ConfigDataManager(this, getTrailerDataSources(), "trailersPrefs");
        // Adds a "video" download configuration into the trailers directory; each downloaded file
        // is recorded under the "video_filepath" label.
        trailersConfigManager.getAdditionalDownloadConfigurations().add(new ConfigDataManager.AdditionalDataDownloadConfiguration("video", FileHelper2.getTrailersDirectory(this), true) {
          @Override
          public String getDownloadFilePersistanceLabel() {
            return "video_filepath";
          }

          @Override
          public boolean onDownloadingError(Map<String, String> extraData) {
            return false;
          }
        });
      }
    }

    return trailersConfigManager;
  }

  public UsersContentDbManager getUsersContentDbManager() {
    synchronized (CONTENT_LOCK) {
      // A closed manager is closed again and replaced with a fresh one, so callers receive an open
      // instance or null.
      if (usersContentDbManager == null || !usersContentDbManager.isOpen()) {
        if (usersContentDbManager != null) usersContentDbManager.close();
        usersContentDbManager = new UsersContentDbManager(getApplicationContext());
        try {
          usersContentDbManager.open();
        } catch (Throwable t) {
          Log.e("ReverseApp", "Opening usersContentDBManager has failed", t);
          // Callers must handle null, which is returned when opening fails; the field still holds
          // the unopened instance.
          return null;
        }
      }
    }
    return usersContentDbManager;
  }

  public boolean hasTrailerSources() {
    String[] sources = getTrailerDataSources();
    // A null array and an empty array both mean there are no sources.
    return sources != null && sources.length > 0;
  }

  public List<MenuEntry> getMenuItems() {
    return new LinkedList<>();
  }

  public String getOfferKey() {
    return null;
  }

  public String getShareText(Activity context)
  {
    // Passes isDiscountActive as recommendSubApp, and buildShareMessage checks it again, so a
    // sub-app is recommended only while a discount is active.
    return buildShareMessage(context, false, isDiscountActive());
  }

  /**
   * Example: with addSubscription false and a sub-app found, the result is the share_message
   * string, a space, and share_message_promo_app formatted with that app's name.
   */
  protected String buildShareMessage(Activity context, boolean addSubscription, boolean recommendSubApp) {
    AppsSharedPreferences.PromoApp subApp = null;
    if(recommendSubApp && isDiscountActive()) {
      subApp = getAppsPreferences().findUnpromotedApp();
    }

    String message = getString(R.string.share_message);
    if(addSubscription) {
      // Replaces the base message instead of appending to it.
      message = getString(R.string.share_message_pro) + " " + getString(R.string.share_message_pro_details);
    }
    if(subApp != null) {
      message += " " + getString(R.string.share_message_promo_app, subApp.name);
    }
    return message;
  }

  public Intent createPlayerIntent() {
    return new Intent(getApplicationContext(), VideoPlayer.class);
  }

  public EpidemicSoundManager getEpidemicSoundManager() {
    if (epidemicSoundManager == null) {
      epidemicSoundManager = new EpidemicSoundManager(this);
    }

    return epidemicSoundManager;
  }

  public SocialManager getSocialManager() {
    if (socialManager == null) {
      socialManager = new VideoSocialManager(getApplicationContext());
    }

    return socialManager;
  }

  public PromoManager getPromoManager() {
    if (promoManager == null) {
      promoManager = new PromoManager(this);
    }

    return promoManager;
  }

  public Intent createFrameChooserIntent() {
    return new Intent(getApplicationContext(), FrameChooser.class);
  }

  public boolean isFrameChooserVisible() {
    // Reads FrameChooser's static state, so the answer does not depend on any particular activity
    // instance.
    return FrameChooser.isVisible();
  }

  public void resetFrameChooser() {
    FrameChooser.reset();
  }

  public String getProSubscriptionUrl() {
    return null;
  }

  public boolean shouldSkipSplitCompat() {
    return false;
  }

  protected void onLoggerCreated(LoggerSP logger){}

  public LoggerSP getLogger() {
    return logger;
  }

  protected LoggerSP createLogger() {
    if (isFirebaseCrashlyticsEnabled()) {
      // Both logger variants use the same preferences name and the same 100 argument; only the
      // class differs.
      return new LoggerSPCrashlytics(getApplicationContext(), LOGGER_PREFERENCES_NAME, 100);
    }
    return new LoggerSP(getApplicationContext(), LOGGER_PREFERENCES_NAME, 100);
  }

  @Override
  protected CoreConfigurationBuilder configureACRA() {
    // Adds the logger preferences to the form-URI ACRA configuration.
    return configureACRAFormUri().setAdditionalSharedPreferences(LOGGER_PREFERENCES_NAME);
  }

  @Override
  protected AppFirebaseMessagingService.MessagingCallback createFirebaseMessagingCallback() {
    // The base callback is captured once and used as the last fallback.
    final AppFirebaseMessagingService.MessagingCallback superCallback = super.createFirebaseMessagingCallback();
    // Handlers are tried in order: social manager, foreground-exception check,
    // NotificationHandler, PushHandler, ReminderHandler, then the base callback. The first one
    // that returns true ends the chain.
    return new AppFirebaseMessagingService.MessagingCallback() {
      @Override
      public boolean handleMessage(RemoteMessage remoteMessage) {
        SocialManager socialManager = getSocialManager();
        if(socialManager != null && socialManager.handleMessage(getApplicationContext(), remoteMessage)) return true;
        // A message marked exceptProcessing is consumed even when its notification is suppressed
        // because the frame chooser is visible.
        if (EXCEPT_PROCESSING.equalsIgnoreCase(remoteMessage.getData().get("showForeground"))) {
          if(!isFrameChooserVisible())
            NotificationHelper.showNotification(getApplicationContext(), 1000, remoteMessage);
          return true;
        }
        if(NotificationHandler.handleMessage(getApplicationContext(), remoteMessage)) return true;
        if(PushHandler.handleMessage(getApplicationContext(), remoteMessage)) return true;
        if(ReminderHandler.handleMessage(getApplicationContext(), remoteMessage)) return true;
        // Returns false when there is no base callback and no handler accepted the message.
        if (superCallback != null) return superCallback.handleMessage(remoteMessage);
        return false;
      }
    };
  }

  @Override
  protected Map<String, Object> getFirebaseRemoteConfigDefaults()
  {
    // Adds to the map returned by the base class, so the base defaults are kept unless a key here
    // overwrites one.
    Map<String, Object> result = super.getFirebaseRemoteConfigDefaults();
    result.put(VIDEO_PLAYER_ADS_ENABLED, true);
    result.put(VIDEO_PLAYER_ADS, "aat , fb , admob , unity");
    result.put(SAVE_ADS_ENABLED, false);
    result.put(RATE_PROCESSING_COUNT, 10);
    result.put(RATE_APPLAUNCH_COUNT, 10);
    // 365 * 24.0 = 8760.0 hours, a double, which is one year of hours.
    result.put(RATE_GAP_HOURS, 365 * 24.0);
    result.put(DELAYED_ADS, 0);
    result.put(ADAPTIVE_BANNERS, 0);
    return result;
  }

  public boolean isFcmProV3Enabled()
  {
    return false;
  }

  public boolean isGoProButtonEnabled() {
    // Reads the remote-config value and uses false when it is not available.
    return FirebaseHelper.getFCMBoolean(this, GO_PRO_BUTTON_ENABLED, false);
  }

  public boolean isFcmProV2Enabled()
  {
    return false;
  }

  public boolean isInterstitialEnabled() {
    return true;
  }

  public boolean isTrialEnabled() {
    return false;
  }

  public StandardSubscriptionDialog createSubscriptionDialog(Activity activity, String[] iapDataSkuList, String[] subsDataSkuList, String[] iapOldSkuList, final boolean eulaVisible,
                                                             final String reference, SubscriptionType type, Bundle bundle)
  {
    // Picks the dialog in order. Example: a premium user with a subscription available gets
    // PromoSubscriptionDialog; a non-premium user with no pro subscription URL but PRO_V2_ENABLED
    // true gets ProSubscriptionDialog; everyone else gets StandardSubscriptionDialog. The remote
    // flags default to isFcmProV3Enabled and isFcmProV2Enabled, both false here.
    boolean hasProSubscriptionUrl = !TextUtils.isEmpty(getProSubscriptionUrl());
    if ((PurchaseChecks.isPremium(this) && PurchaseChecks.isSubscriptionAvailable(this)) || (hasProSubscriptionUrl && FirebaseHelper.getFCMBoolean(this, PRO_V3_ENABLED, isFcmProV3Enabled()))) {
      // The promo title is passed only for PROMO and NEW_USER_PROMO; NORMAL gets null.
      String promoTitle = type != SubscriptionType.NORMAL ? PurchaseChecks.getPromoTitle(activity) : null;
      String proSubscriptionInfo = PurchaseChecks.getSubscriptionInfo(this);
      return new PromoSubscriptionDialog(activity, iapDataSkuList, getSubscriptionProductIds(), subsDataSkuList, iapOldSkuList, eulaVisible, reference, promoTitle, proSubscriptionInfo, bundle);
    } else if (FirebaseHelper.getFCMBoolean(this, PRO_V2_ENABLED, isFcmProV2Enabled())) {
      return new ProSubscriptionDialog(activity, iapDataSkuList, subsDataSkuList, iapOldSkuList, eulaVisible, reference, bundle);
    }

    return new StandardSubscriptionDialog(activity, iapDataSkuList, eulaVisible, reference, bundle);
  }

  public boolean isRemoveWatermarkEnabled() {
    return false;
  }

  public boolean isRateDialogEnabled() {
    return true;
  }

  public String getLauncherAdUnitId()
  {
    return null;
  }

  public void initAppOpenAds() {
    // The guard makes repeat calls no-ops; both managers are created together and share one
    // resumedInForeground flag.
    if (appOpenAdForeground == null && appOpenAdBackground == null) {
      AtomicBoolean resumedInForeground = new AtomicBoolean(false);
      registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
          // Becomes true only when the resumed activity's class name starts with this app's
          // package name, so activities from other packages set it to false.
          resumedInForeground.set(activity.getComponentName().getClassName().startsWith(getPackageName()));
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
      });

      appOpenAdForeground = createAppOpenAdManager(true, resumedInForeground);
      appOpenAdBackground = createAppOpenAdManager(false, resumedInForeground);
    }
  }

  protected AppOpenAdmobManager createAppOpenAdManager(boolean isFullscreen, AtomicBoolean resumedInForeground)
  {
    // The foreground manager is created with isFullscreen true and the background one with false.
    AppOpenAdmobManager manager = new AppOpenAdmobManager(this, getAppOpenAdUnitId(), isFullscreen);
    manager.setAdAboutToShowCallback(new AppOpenAdmobManager.AdAboutToShowCallback()
    {
      @Override
      public boolean shouldShowAd()
      {
        // The order of checks matters: a pending suppression is cleared and returns false before
        // the other checks run, so it always uses up exactly one ad request.
        if (suppressAppOpenAd) {
          setSuppressAppOpenAd(false);
          return false;
        }
        
        if (isFrameChooserVisible()) {
          return false;
        }

        if (!resumedInForeground.get()) {
          return false;
        }
        
        // Premium users never get an app-open ad.
        return !PurchaseChecks.isPremium(VideoLibraryApp.this);
      }
    });
    return manager;
  }

  public String getFfmpegModuleName()
  {
    return null;
  }

  @Override
  protected String getAcraFormUri() {
    return ACRA_FORM_URI;
  }

  public String getPlaceholderName(){
    return "TODO";
  }

  public UsageTracking.SessionTracker getSessionTracker()
  {
    return this.sessionTracker;
  }

  protected void registerSessionLifecycle()
  {
    // Resolved once at registration and compared with each created activity to detect the
    // launcher.
    final String launchClassName = getPackageManager().getLaunchIntentForPackage(getPackageName()).getComponent().getClassName();
    // With the base getTrackingId returning null, no tracker is created; the callbacks are still
    // registered and the start-ad logic still runs.
    if (!TextUtils.isEmpty(getTrackingId())) {
      sessionTracker = new UsageTracking.SessionTracker(this, getTrackingId());
    }

    registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks()
    {
      boolean firstLaunch = true;
      boolean restored;
      int startedCount = 0;

      @Override
      public void onActivityCreated(Activity activity, Bundle savedInstanceState)
      {
        // A recreated activity, for example after a configuration change, sets restored so its
        // start does not trigger a start ad.
        restored = savedInstanceState != null;
        // The launcher activity starts a fresh session
        if (launchClassName.equals(activity.getComponentName().getClassName())) firstLaunch = true;
      }

      @Override
      public void onActivityResumed(Activity activity)
      {
        if (sessionTracker != null) {
          sessionTracker.onResume();
        }
      }

      @Override
      public void onActivityPaused(Activity activity)
      {
        if (sessionTracker != null) {
          sessionTracker.onPause();
        }
      }

      @Override
      public void onActivityDestroyed(Activity activity)
      {
      }

      @Override
      public void onActivityStopped(Activity activity)
      {
        // startedCount counts activities between start and stop; reaching zero means no activity
        // of the app is visible.
        if (--startedCount == 0) {
          Log.i("test", "background");
        }
      }

      @Override
      public void onActivityStarted(Activity activity)
      {
        // Shows a start ad only when the app returns from the background. Trace: at launch
        // firstLaunch is true, so no ad is shown. Pressing Home stops the last activity and the
        // count drops to 0. On return the count is 0, firstLaunch is false and restored is false,
        // so showStartAd(false) runs if the activity is a BaseActivity and skipStartAd is not set.
        if (startedCount == 0 && !firstLaunch && !restored && !skipStartAd && activity instanceof BaseActivity)
          ((BaseActivity)activity).showStartAd(false);
        startedCount++;
        // These resets run after every start, so each flag affects at most the next start.
        firstLaunch = false;
        restored = false;
        skipStartAd = false;
      }

      @Override
      public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    });
  }

  protected boolean shouldInitAds() {
    return true;
  }

  public long getSessionTimeoutMillis()
  {
    // 30 * 60 * 1000 = 1800000 ms, which is 30 minutes.
    return 30 * 60 * 1000l;
  }

  public boolean isSessionTrackingEnabled()
  {
    return false;
  }

  @Override
  protected boolean isACRAEenabled()
  {
    // When EULA versions exist, 95% of processes (nextFloat below 0.95) use EULA acceptance and
    // the rest use the base setting. Example: a draw of 0.97 uses the base setting.
    if (acraEnabled == null) {
      Integer[] eulaVersions = getEulaVersions();
      Random random = new Random();
      if (eulaVersions != null && random.nextFloat() < 0.95f) {
        EulaChecker eulaChecker = new EulaChecker(eulaVersions);
        acraEnabled = eulaChecker.isAccepted(this);
      }
      else {
        acraEnabled = super.isACRAEenabled();
      }
    }

    return acraEnabled;
  }

  @Override
  protected boolean isAppAdButtonEnabled()
  {
    return false;
  }

  public int getMinLaunchCount()
  {
    return 1;
  }

  @Override
  public boolean isUMPAdConsentRequired() {
    return true;
  }

  @Override
  public void onCreate()
  {
    super.onCreate();

    // PurchaseChecks is set up before the logger and before anything that checks premium status.
    PurchaseChecks.init(this);

    // getLogger returns null until this line runs, so onLoggerCreated and the first log line must
    // come after it.
    logger = createLogger();

    onLoggerCreated(getLogger());
    getLogger().log("VideoLibraryApp onCreate, process=" + Util.getProcessName(this));

    // Session tracking is registered only in the main process and only when
    // isSessionTrackingEnabled is true, which it is not in this class.
    if (Util.isMainProcess(getApplicationContext())) {
      if (isSessionTrackingEnabled()) {
        registerSessionLifecycle();
      }
    }
    else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      // Each additional process using a WebView needs its own data directory
      String processName = Util.getProcessName(this);
      // Falls back to a fixed name, so a suffix is still set when the process name cannot be read.
      if (TextUtils.isEmpty(processName)) {
        processName = "unknown_process";
      }

      // Must be called before any WebView is used in this process; each process then gets its own
      // WebView data directory.
      WebView.setDataDirectorySuffix(processName);
    }
  }

  /**
   * createSubscriptionDialog passes a promo title only for types other than NORMAL.
   */
  public enum SubscriptionType {
    NORMAL,
    PROMO,
    NEW_USER_PROMO
  }
}
