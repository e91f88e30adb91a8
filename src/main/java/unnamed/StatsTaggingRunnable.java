/*
 * Runs a delegate with the thread's traffic stats tag, and optionally a UID, set for the duration,
 * then puts the thread's previous tag back.
 */
package unnamed;

import android.net.TrafficStats;

import org.chromium.net.ThreadStatsUid;

public final class StatsTaggingRunnable implements Runnable {
	public final Runnable delegate;
	public final int threadStatsTag;
	public final int uid;
	public final boolean trackUid;

	public StatsTaggingRunnable(int threadStatsTag, boolean trackUid, int uid, Runnable delegate) {
		this.threadStatsTag = threadStatsTag;
		this.trackUid = trackUid;
		this.uid = uid;
		this.delegate = delegate;
	}

	@Override
	public final void run() {
		Runnable runnable = this.delegate;
		// The previous tag is saved so the thread can return to it afterwards.
		int previousTag = TrafficStats.getThreadStatsTag();
		TrafficStats.setThreadStatsTag(this.threadStatsTag);
		boolean active = this.trackUid;
		if (active) {
			ThreadStatsUid.set(this.uid);
		}

		try {
			runnable.run();
		} finally {
			if (active) {
				ThreadStatsUid.clear();
			}

			TrafficStats.setThreadStatsTag(previousTag);
		}

	}
}
