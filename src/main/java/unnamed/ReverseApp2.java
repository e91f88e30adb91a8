/*
 * Application base class that sets up logging, crash handling and WebView storage at startup, and
 * lazily builds and caches shared services: auth, downloads, FCM token tracking, native ad
 * sources, a users database and a context holder. Each getter creates its object on first call and
 * returns the cached one afterwards; only getUsersDatabase takes a lock. Subclasses supply build
 * details through the abstract methods, and analytics events go to Firebase Analytics.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mobile.bizo.ads.AppOpenAdmobManager;
import com.mobile.bizo.common.AppLibraryApp;
import com.mobile.bizo.common.CrashlyticsLogger;
import com.mobile.bizo.common.LoggerSP;
import com.mobile.bizo.videolibrary.VideoLibraryApp;
import com.squareup.picasso.Picasso;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;

public abstract class ReverseApp2 extends VideoLibraryApp implements AnalyticsApplication, AppContext {
	public static final Object lock = new Object();
	/**
	 * Guards the check, close and reopen of usersDatabase in getUsersDatabase.
	 */
	public static final Object usersDbLock = new Object();
	public VideosDatabase usersDatabase;
	public ProgressState fcmTokenHelper;
	/**
	 * Builds a relative path, the standard Movies directory name followed by Reverse, so callers
	 * must resolve it against a storage root.
	 */
	public static String getMoviesReversePath()
	{
		return new File(Environment.DIRECTORY_MOVIES, "Reverse").getPath();
	}
	public DownloadManager downloadManager;
	/**
	 * Views given a background by showBackgroundImage, oldest first; at most three are kept.
	 */
	public LinkedList recentViews = new LinkedList();
	public EpidemicAuthManager authManager;
	public AdSources nativeAdSources;
	public ExecutorHolder partnerApiExecutor;
	public RefreshCallback contextHolder;
	public Picasso picassoInstance;
	public boolean initialized;
	public LoggerSP logger;
	public CacheStore primaryDownloader;
	public CacheStore secondaryDownloader;
	public CrashlyticsLogger crashlyticsLogger;
	public AppOpenAdManager appOpenAdManager;
	public static boolean isProWeekSubscription() {
		return !TextUtils.isEmpty("pro_sub_week");
	}
	/**
	 * A view already tracked is only moved to the end, with no reload. With A, B, C tracked,
	 * showing D clears A and recycles its bitmap, then tracks B, C, D and loads the image into D.
	 */
	public final void showBackgroundImage(int resId, View view)
	{
		LinkedList recent = this.recentViews;
		int index = recent.indexOf(view);
		if(index > -1)
		{
			recent.remove(index);
			recent.addLast(view);
			return;
		}
		// Keep at most three views with a background; recycle the oldest bitmaps
		while(recent.size() >= 3)
		{
			View oldView = (View)recent.pollFirst();
			android.graphics.drawable.Drawable bg = null;
			if(oldView != null)
			{
				bg = oldView.getBackground();
				// The background is detached before recycling, so the old view never draws a
				// recycled bitmap.
				oldView.setBackgroundDrawable((android.graphics.drawable.Drawable)null);
			}
			if((bg instanceof BitmapDrawable))
			{
				BitmapDrawable bmpBg = (BitmapDrawable)bg;
				if(bmpBg.getBitmap() != null)
					bmpBg.getBitmap().recycle();
			}
		}
		recent.addLast(view);
		loadBackgroundImage(view, resId);
	}
    @Override
    public final void attachBaseContext(Context base) {
        // SplitCompat is installed after super so the base context is in place;
        // shouldSkipSplitCompat opts out.
        super.attachBaseContext(base);
        if (!shouldSkipSplitCompat()) {
            SplitCompat.install(this);
        }
    }
    public final RefreshCallback getContextHolder()
    {
        // Created on first call with the application context and reused after.
        if(this.contextHolder == null)
        {
            Context context = this.getApplicationContext();
            RefreshCallback cache = new RefreshCallback(6);
            cache.context = context;
            this.contextHolder = cache;
        }
        return this.contextHolder;
    }
	public final EpidemicAuthManager getAuthManager()
	{
		if(this.authManager == null)
		{
			EpidemicAuthManager manager = new EpidemicAuthManager(0);
			manager.context = this;
			manager.mainHandler = new Handler(this.getMainLooper());
			manager.fadeInVolume = new LinkedHashMap();
			new LinkedHashMap();
			manager.authService = new AuthorizationService(this);
			// Saved auth state comes from the authStateJson preference; an empty value or a
			// JSONException falls back to a fresh AuthState, and the exception is also logged.
			String authStateJson = manager.getPreferences().getString("authStateJson", "");
			AuthState authStateHolder = null;
			boolean loaded = false;
			if(!TextUtils.isEmpty(authStateJson))
			{
				try
				{
					authStateHolder = AuthState.jsonDeserialize(authStateJson);
					loaded = true;
				}
				catch(JSONException e)
				{
					if(!TextUtils.isEmpty(authStateJson))
						Logger3.error("EpidemicMusicManager", "Error while loading authState", e);
				}
			}
			if(!loaded)
				authStateHolder = new AuthState();
			manager.authStateHolder = authStateHolder;
			Context appContext = this.getApplicationContext();
			ReverseApp2 reverseApp = ((ReverseApp2)appContext);
			manager.clientId = "YOUR_EPIDEMIC_CLIENT_ID";
			this.authManager = manager;
		}
		return this.authManager;
	}
	@Override
	public void onCreate()
	{
		super.onCreate();
		// 32189748 is the getInt default and is compared back, so this runs only while
		// examplesUnlocked has not been stored; users who already processed a movie get
		// 1084218419, others 1, written with a synchronous commit.
		if(getSharedPreferences("UsagePreferences", 0).getInt("examplesUnlocked", 32189748) == 32189748)
		{
			int examplesUnlocked;
			if(getSharedPreferences("UsagePreferences", 0).getInt("processedMoviesCount", 0) > 0)
				examplesUnlocked = 1084218419;
			else
				examplesUnlocked = 1;
			getSharedPreferences("UsagePreferences", 0).edit().putInt("examplesUnlocked", examplesUnlocked).commit();
		}
		Context context = this.getApplicationContext();
		Context procContext = context;
		// Logger backed by the loggerPreferences store; it is assigned to this.logger only after
		// the crash handler is set.
		LoggerSP logger2 = new LoggerSP(procContext, "loggerPreferences", 100);
		procContext.getSharedPreferences("loggerPreferences", 0).getInt("lastEntryId", -1);
		Locale locale = Locale.US;
		new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", locale);
		java.lang.Thread.UncaughtExceptionHandler defaultHandler = java.lang.Thread.getDefaultUncaughtExceptionHandler();
		// The previous default handler is passed to CrashHandler, which becomes the default for
		// every thread without its own handler.
		java.lang.Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(defaultHandler, 0));
		this.logger = logger2;
		logger2.log((new StringBuilder("VideoLibraryApp onCreate, process=")).append(com.mobile.bizo.common.Util.getProcessName(this)).toString());
		Context webviewContext = this.getApplicationContext();
		// Secondary processes need their own WebView data directory
		if(!webviewContext.getPackageName().equals(com.mobile.bizo.common.Util.getProcessName(webviewContext)))
		{
			// setDataDirectorySuffix exists from API 28 and must run before any WebView is created
			// in the process; a missing process name falls back to unknown_process.
			if(android.os.Build.VERSION.SDK_INT >= 28)
			{
				String processNameWeb = com.mobile.bizo.common.Util.getProcessName(this);
				android.webkit.WebView.setDataDirectorySuffix(TextUtils.isEmpty(processNameWeb) ? "unknown_process" : processNameWeb);
			}
		}
	}
	/**
	 * One AppOpenAdManager loads and shows the app-open ads, behind its gate (this app and the
	 * flag of its own screen resumed) and at most once in its interval; both managers made here
	 * hand their requests to it.
	 */
	@Override
	protected AppOpenAdmobManager createAppOpenAdManager(boolean isFullscreen, AtomicBoolean resumedInForeground)
	{
		// Built only on the first call and registered for activity callbacks and the process
		// lifecycle; later calls reuse it, so only the first call's resumedInForeground reaches
		// AppOpenState.
		if(appOpenAdManager == null)
		{
			AppOpenAdManager manager = new AppOpenAdManager();
			manager.appContext = this;
			manager.adState = new AppOpenState(this, resumedInForeground);
			manager.showIntervalHours = 4f;
			registerActivityLifecycleCallbacks(manager);
			ProcessLifecycleOwner.get().getLifecycle().addObserver(manager);
			appOpenAdManager = manager;
		}
		AppOpenAdmobManager admobManager = super.createAppOpenAdManager(isFullscreen, resumedInForeground);
		// Every manager returned by super is pointed at the shared one.
		admobManager.adManager = appOpenAdManager;
		return admobManager;
	}
	/**
	 * Build-specific data that each concrete app class must supply.
	 */
	public abstract boolean isDebugBuild();
	public abstract String[] getTestDeviceIds();
	public abstract Integer[] getSupportedIds();
	public abstract String[] getAdUnitIds();
	public final TimerInfo createEventQueue()
	{
		this.getAdUnitIds();
		return new TimerInfo(30, new TimerSource(0));
	}
	public final ProgressState getFcmTokenHelper()
	{
		if(fcmTokenHelper == null)
		{
			Context context = this.getApplicationContext();
			ProgressState helper = new ProgressState(4);
			// Starts from the token last saved under fcmTokenSave, or null when none; the current
			// token is then requested and its completion handled by ExecutorHolder with the helper
			// and context.
			helper.fcmToken = ProgressState.getPrefs(context).getString("fcmTokenSave", (String)null);
			try
			{
				// FirebaseMessaging.getInstance throws IllegalStateException when Firebase is not
				// set up; the error is logged and the helper is still cached, so later calls do
				// not repeat the request.
				FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new ExecutorHolder(21, helper, context));
			}
			catch(IllegalStateException e)
			{
				Logger3.error("InvitesHelper", "updateFCMToken failed", e);
			}
			fcmTokenHelper = helper;
		}
		return fcmTokenHelper;
	}
	public final DownloadManager getDownloadManager()
	{
		if(downloadManager == null)
		{
			DownloadManager manager = new DownloadManager();
			// The download work starts on a background single-thread executor, so the manager is
			// returned before that task has run; started begins false.
			manager.started = new AtomicBoolean(false);
			manager.owner = this;
			PriorityComparator comparator = new PriorityComparator(4);
			// Initial capacity 1 only; PriorityBlockingQueue grows as needed, ordered by
			// PriorityComparator.
			manager.queue = new PriorityBlockingQueue(1, comparator);
			java.util.concurrent.ExecutorService executor = Executors.newSingleThreadScheduledExecutor();
			DownloadConfig config = manager.createConfig();
			TrackGroupArray requestProperties = new TrackGroupArray((byte)0, 21);
			Context context = this.getApplicationContext();
			HttpClientConfig clientConfig = new HttpClientConfig("-", 8000, 8000, requestProperties);
			HttpClient client = new HttpClient(context, clientConfig);
			RetryPolicy retryPolicy = new RetryPolicy(false);
			RequestFactory requestFactory = new RequestFactory(config);
			DownloadService downloadService = new DownloadService(config, client, retryPolicy, requestFactory, null);
			executor.submit(new TaskRunnable2(manager, this, downloadService, config, 3, false));
			downloadManager = manager;
		}
		return downloadManager;
	}
	public final AdSources getNativeAdSources()
	{
		if(this.nativeAdSources == null)
		{
			Context context = this.getApplicationContext();
			String[] urls = new String[1];
			{
				StringBuilder sb = new StringBuilder("https");
				sb.append("://");
				// Config URL over https at the HOMECLOUD_IP host; it is the only source given to
				// CacheStore.
				String url = sb.append(AppLibraryApp.HOMECLOUD_IP).append("/reklamyNatywne/native_ads_config.txt").toString();
				urls[0] = url;
			}
			AdSources sources = new AdSources();
			sources.context = context;
			CacheStore cacheStore = new CacheStore(context, urls, true, "native_ads_local_preferences0");
			sources.cacheStore = cacheStore;
			File nativeAdsDir = new File(context.getFilesDir(), "native_ads_local");
			// CacheStore's holder is cast to a LinkedList of file specs: icon and image files in
			// native_ads_local, plus an image name with a random suffix.
			LinkedList fileSpecs = (LinkedList)cacheStore.holder;
			fileSpecs.add(new FilePathSpec("icon", nativeAdsDir, 2));
			fileSpecs.add(new FilePathSpec("image", nativeAdsDir, 3));
			String suffix = Util.randomSuffix();
			fileSpecs.add(new SuffixedFileSpec(nativeAdsDir, "image".concat(suffix), suffix));
			this.nativeAdSources = sources;
		}
		return nativeAdSources;
	}
	public final VideosDatabase getUsersDatabase() {
		synchronized(usersDbLock) {
			// Reopens when there is no database or its connection is missing or closed; a stale
			// instance is closed first.
			if (usersDatabase == null
					|| (usersDatabase.db == null || !usersDatabase.db.isOpen())) {
				if (usersDatabase != null)
					usersDatabase.close();

				usersDatabase = new VideosDatabase(this.getApplicationContext());

				try {
					usersDatabase.migrate();
				} catch (Throwable e) {
					Logger3.error("ReverseApp", "Opening usersContentDBManager has failed", e);
					return null;
				}
			}
		}
		return usersDatabase;
	}
	/**
	 * Logs an analytics event with optional parameters.
	 */
	public void logEvent(android.os.Bundle params, String name) {
		com.google.firebase.analytics.FirebaseAnalytics.getInstance(this).logEvent(name, params);
	}
	/**
	 * Same as the other overload, with the arguments in reverse order.
	 */
	public final void logEvent(String name, android.os.Bundle params) {
		logEvent(params, name);
	}
	/**
	 * Logs an analytics event with one number, as its "value" parameter.
	 */
	public final void logEvent(String name, double value) {
		android.os.Bundle params = new android.os.Bundle();
		params.putDouble("value", value);
		logEvent(params, name);
	}
	/**
	 * Reads the rewarded_lazy_load config flag, false when not set.
	 */
	public final boolean isRewardedLazyLoad() {
		return MiscUtils.getBooleanConfig(this, "rewarded_lazy_load", Boolean.FALSE);
	}
}
