package com.mobile.bizo.videolibrary;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Usage tracking of the video apps through Google Analytics.
 */
public class UsageTracking {

	/**
	 * Counts app sessions: a resume after the app was paused for longer than the session timeout
	 * (VideoLibraryApp.getSessionTimeoutMillis) starts a new session, sent as a "session"/"start"
	 * event with the length of the previous session in seconds.
	 */
	public static class SessionTracker {
		protected final VideoLibraryApp app;
		protected final Tracker tracker;
		protected long sessionStartMillis = -1;
		protected long lastPauseMillis = -1;

		public SessionTracker(VideoLibraryApp app, String trackingId) {
			this.app = app;
			this.tracker = GoogleAnalytics.getInstance(app).newTracker(trackingId);
		}

		public void onResume() {
			long now = System.currentTimeMillis();
			boolean newSession = sessionStartMillis < 0 || (lastPauseMillis >= 0 && now - lastPauseMillis > app.getSessionTimeoutMillis());
			if (newSession) {
				long previousLengthSeconds = sessionStartMillis < 0 ? 0 : Math.max(0, (lastPauseMillis - sessionStartMillis) / 1000);
				sessionStartMillis = now;
				tracker.send(new HitBuilders.EventBuilder().setCategory("session").setAction("start").setValue(previousLengthSeconds).build());
			}
			lastPauseMillis = -1;
		}

		public void onPause() {
			lastPauseMillis = System.currentTimeMillis();
		}
	}
}
