/*
 * Checks the install reward flow. A manager built from a remote config key with no target fails at
 * once. A manager built with a parsed target opens the store page and waits, calling back with
 * null once the package appears.
 */
package com.mobile.bizo.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The install reward: the store page of the app to install, then the wait for its install. */
@RunWith(RobolectricTestRunner.class)
public class InstallRewardManagerTest {

	@Test
	public void theRewardFollowsTheInstallOfTheTargetAppOnly() {
		Activity app = Robolectric.buildActivity(Activity.class).setup().get();
		final List<Exception> results = new ArrayList<Exception>();
		// The callback gets the Exception: a RuntimeException when there is nothing to install,
		// and null once the reward is earned.
		InstallRewardManager.InstallCallback callback = e -> results.add(e);

		// No target in the remote config (its defaults): nothing to install.
		InstallRewardManager unset = new InstallRewardManager(app, "install_reward_target", callback);
		// The failure is reported through the callback right away, and the manager is not left
		// installing.
		unset.startInstallation();
		assertEquals(1, results.size());
		assertTrue(results.get(0) instanceof RuntimeException);
		assertFalse(unset.isInstalling());

		results.clear();
		InstallRewardManager manager = new InstallRewardManager(app, AppTarget.parse("{\"package\":\"com.example.videofilters\"}"), callback);
		manager.startInstallation();
		Intent store = shadowOf(app).getNextStartedActivity();
		// The store is opened with a market URI built from the target's package name.
		assertEquals("market://details?id=com.example.videofilters", store.getDataString());
		// Three seconds with no install pass quietly: no callback, and the manager is still
		// waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(results.isEmpty());
		assertTrue(manager.isInstalling());

		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.videofilters";
		// Installing the package through the shadow PackageManager is what ends the wait, and the
		// callback follows within one second.
		shadowOf(app.getPackageManager()).installPackage(installed);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(1, results.size());
		assertNull(results.get(0));
		assertFalse(manager.isInstalling());
		// Installed now: no second reward.
		assertFalse(manager.isInstallable());
		// Ends the manager's waiting when the test is over.
		manager.release();
	}
}
