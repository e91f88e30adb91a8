/*
 * Runs the ad quality SDK start-up against a shared SdkState. It copies the config's log level,
 * test mode, identifiers and metadata into the state, builds the monitor, scheduler, tracker, ad
 * state and handler objects, resolves a user id, and then starts the SDK and its timers. Later
 * steps read fields set by earlier ones, such as networkMonitor, stateTracker and adState, so the
 * order of steps matters. Any throwable in the sequence is logged and passed to the error reporter
 * as an init exception instead of propagating.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;
import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.adqualitysdk.sdk.i.u4ae;

import java.util.Map;
import java.util.UUID;

public final class SdkInitTask extends ActivityActionBase {
	public final SdkState sdkState;
	public final ISAdQualityConfig config;
	public final String appKey;
	public final String bundleId;
	public final Application application;
	public final Activity activity;

	public SdkInitTask(final SdkState sdkState, final ISAdQualityConfig config, final String appKey, final String bundleId, final Application application, final Activity activity) {
		this.sdkState = sdkState;
		this.config = config;
		this.appKey = appKey;
		this.bundleId = bundleId;
		this.application = application;
		this.activity = activity;
	}

	@Override
	public final void execute() {
		try {
			// The config's user id is the starting value and is replaced below only when the
			// config reports no user id set.
			String tempUserId = config.getUserId();
			ISAdQualityLogLevel logLevel = config.getLogLevel();
			// Flag writes on sdkState take its monitor, the same lock the pendingStart read below
			// uses.
			synchronized (sdkState) {
				sdkState.logLevel = logLevel;
			}

			synchronized (sdkState) {
			}
			// A non-empty app key selects the app key; otherwise the bundle id is logged, stored
			// on the state and used as the app id below.
			boolean useDeviceId = !TextUtils.isEmpty(appKey);
			if (useDeviceId) {
				String tag = StringFog.decrypt("", "");
				SdkLog.logInfo(tag, tag, StringFog.decrypt("", "") + appKey, true);
			} else {
				String tag = StringFog.decrypt("", "");
				SdkLog.logInfo(tag, tag, StringFog.decrypt("", "") + bundleId, true);
			}

			// The manager obtained for the application context has enabled set to true under its
			// own lock.
			ConsentManager cm = ConsentManager.get(application.getApplicationContext());
			synchronized (cm) {
				cm.enabled = true;
			}

			boolean testMode = config.isTestMode();
			synchronized (sdkState) {
				sdkState.testMode = testMode;
			}

			if (config.isTestMode()) {
				SdkLog.logTest(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
			}

			try {
				// Loads a class by name as a probe; a failure is swallowed and nothing below
				// depends on the result.
				Class.forName(StringFog.decrypt("", ""));
			} catch (Throwable tableThrowable) {
			}

			// With an activity, init uses its application context under the AppInit class lock;
			// with only an application it runs without that lock.
			if (activity != null) {
				synchronized (AppInit.class) {
					AppInit.init(activity.getApplicationContext());
				}
			} else if (application != null) {
				AppInit.init(application.getApplicationContext());
			}

			if (useDeviceId) {
				SdkState.getAdQualityState(sdkState).appKey = appKey;
			} else {
				SdkState.getAdQualityState(sdkState).bundleId = bundleId;
			}

			SdkState.getAdQualityState(sdkState).initializationSource = config.getInitializationSource();
			SdkState.getAdQualityState(sdkState).coppa = config.getCoppa();
			SdkState.getAdQualityState(sdkState).deviceIdType = config.getDeviceIdType();

			// Metadata replaces what the state held rather than merging with it. One key, if
			// present, is also copied to metaDataValue.
			if (config.getMetaData() != null) {
				AdQualityState state = SdkState.getAdQualityState(sdkState);
				Map<String, String> metaData = config.getMetaData();
				state.metaData.clear();
				if (metaData != null) {
					state.metaData.putAll(metaData);
				}

				if (config.getMetaData().containsKey(StringFog.decrypt("", ""))) {
					SdkState.getAdQualityState(sdkState).metaDataValue = config.getMetaData().get(StringFog.decrypt("", ""));
				}
			}

			// application is dereferenced here in every case, so it must be non-null even when an
			// activity was given.
			final Context ctx = application.getApplicationContext();
			sdkState.context = ctx;

			ConfigHolder.INSTANCE.setAppId(ctx, useDeviceId ? appKey : bundleId);

			sdkState.networkMonitor = new NetworkMonitor(ctx);

			sdkState.objectHolder = new ObjectHolder(ctx, sdkState.appConfig.appId, new String(new char[]{}));

			final Scheduler scheduler = SchedulerProvider.getScheduler();
			// The scheduler needs networkMonitor and appConfig from the steps above; StateTracker
			// below uses both as well.
			scheduler.init(ctx, sdkState.networkMonitor, sdkState.appConfig, new ContinuationResumer(this, 17), SdkState.getConsumer(sdkState));

			sdkState.stateTracker = new StateTracker(ctx, sdkState.networkMonitor, sdkState.appConfig.sourceId);

			// One session key is shared by the posted SessionKeyTask, AdState and
			// AdQualityHandler.
			final String sessionUuid = Identity.getSessionKey(ctx);

			final Scheduler sessionScheduler = SchedulerProvider.getScheduler();
			SessionKeyTask sessionKeyTask = new SessionKeyTask(this, sessionUuid);
			Handler sessionHandler = sessionScheduler.mainHandler;
			// Tasks are posted only when the scheduler has a main handler; otherwise they are
			// skipped without notice.
			if (sessionHandler != null) {
				sessionHandler.post(new SchedulerPostTask(sessionScheduler, sessionKeyTask));
			}

			final Scheduler callbackScheduler = SchedulerProvider.getScheduler();
			TaskCallback taskCallback = new TaskCallback(this, 2);
			Handler callbackHandler = callbackScheduler.mainHandler;
			if (callbackHandler != null) {
				callbackHandler.post(new SchedulerCallbackTask(callbackScheduler, taskCallback));
			}

			SdkState.initServices(sdkState, ctx);

			sdkState.adState = new AdState(ctx, SdkState.getAdQualityState(sdkState), sdkState.appConfig, activity != null, sessionUuid, new ActionHandler(this));

			if (!config.isUserIdSet()) {
				// generatedUserId is set true in this branch even when a stored id is found.
				SdkState.getAdQualityState(sdkState).generatedUserId = true;
				Context appContext = sdkState.adState.context.getApplicationContext();
				PreferenceStore store = new PreferenceStore(appContext, AdState.PREFS_NAME);
				UserIdCipher cipher = new UserIdCipher(appContext.getPackageName(), DeviceInfo.getDeviceKey(appContext), AdState.CIPHER_SEED, ErrorLog.DEFAULT_KEY);
				// A stored id is read back and decrypted; an unreadable one is replaced by a fresh one
				try {
					tempUserId = store.read(AdState.USER_ID_KEY);
					if (tempUserId != null && !TextUtils.isEmpty(tempUserId)) {
						try {
							tempUserId = cipher.decrypt(tempUserId);
						} catch (u4ae decryptError) {
							tempUserId = "";
						}
					}
				} catch (Throwable readError) {
					tempUserId = null;
				}
				// A null or empty id gets a new random UUID. This covers nothing stored, a stored
				// value that failed to decrypt, and a read error. The UUID is written back
				// encrypted, and a failed write still leaves it in use.
				if (TextUtils.isEmpty(tempUserId)) {
					tempUserId = UUID.randomUUID().toString();
					try {
						store.write(AdState.USER_ID_KEY, cipher.encrypt(tempUserId));
					} catch (Throwable writeError) {
					}
				}
			}

			boolean pendingStart;
			synchronized (sdkState) {
				// pendingStart is read under the state's lock. When it is set, startup is
				// scheduled on the ad state that was just built.
				pendingStart = sdkState.pendingStart;
			}
			if (pendingStart) {
				sdkState.adState.scheduleStartup(new StartupCallback(this));
			}

			sdkState.adState.onEvent(new ReadyCallback(this));

			RequestState requestState = new RequestState(new DelegatingHandler(this, 28));
			// The handler needs stateTracker and adState, and reporter and listener are built from
			// the handler and ad state, so these lines must follow their creation.
			sdkState.adHandler = new AdQualityHandler(sdkState.stateTracker, sdkState.adState, sessionUuid, requestState, new TimeoutCallback(this));

			sdkState.adHandler.callbacks.actionHandler = new ActionHandler(this);

			sdkState.reporter = new Reporter(sdkState.adHandler);

			sdkState.listener = new MultiRoleListener(sdkState.adState, 28);

			SdkLog.logStart(StringFog.decrypt("", ""), StringFog.decrypt("", "") + sdkState.appConfig.appName);
			// Starts with the activity when present, else the application context, together with
			// the resolved user id.
			sdkState.start(activity != null ? activity : ctx, tempUserId, true, false, true);

			try {
				// A failed receiver registration is logged but does not stop init; broadcasts are
				// delivered on TaskExecutor.handler's thread.
				final ScreenStateReceiver screenStateReceiver = new ScreenStateReceiver(2);
				String action = StringFog.decrypt("", "");
				ctx.registerReceiver(screenStateReceiver, new IntentFilter(action), null, TaskExecutor.handler);
			} catch (Throwable e) {
				String tag = SdkState.TAG;
				SdkLog.logException(tag, tag, StringFog.decrypt("", ""), e, null, true);
			}

			// Timers start and the startup check runs only after every object above has been
			// created.
			SdkState.startTimers(sdkState);

			SdkState.checkStartup(sdkState);

		} catch (Throwable error) {

			// The same message goes to the error log and, with EXCEPTION_ON_INIT, to the error
			// reporter's listeners.
			String msg = StringFog.decrypt("", "");
			ErrorLog.logError(StringFog.decrypt("", ""), msg, error, true, false, true);
			ErrorReporter errorReporter = sdkState.errorReporter;
			errorReporter.notifyError(errorReporter.listeners, ISAdQualityInitError.EXCEPTION_ON_INIT, msg);
		}
	}
}
