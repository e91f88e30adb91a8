/*
 * Walks a fresh install through the menu's first launch: the onboarding pages, the age picker that
 * follows them and the consent update that the chosen age drives. It checks what each step saves
 * in shared preferences. Each test then launches the menu again to show that the saved flags keep
 * both screens away, including when the onboarding was skipped after the activity was recreated.
 */
package com.mobile.bizo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.mobile.bizo.reverse.Hosts;
import com.mobile.bizo.reverse.R;
import com.mobile.bizo.reverse.ReverseVideoEditor;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ConsentManager;
import unnamed.OnboardingFragment;
import unnamed.OnboardingPageViewHolder;

/** The first launch of the menu: the onboarding, then the user's age and the consent request. */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {

	@BeforeClass
	public static void servers() {
		Hosts.servers();
	}

	/**
	 * Idling the main looper runs the work the menu posted while starting, so its fragments and
	 * dialogs are in place before the test checks them.
	 */
	private static ReverseVideoEditor launch() {
		ReverseVideoEditor menu = Hosts.launcher().get();
		shadowOf(Looper.getMainLooper()).idle();
		return menu;
	}

	private static SharedPreferences prefs() {
		return AppLibraryActivity.getAppPreferences(RuntimeEnvironment.getApplication());
	}

	/**
	 * The onboarding flags are kept in their own preferences file, apart from the app preferences
	 * that prefs() reads.
	 */
	private static SharedPreferences onboardingPrefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(AppLibraryActivity.ONBOARDING_PREFERENCES_NAME, 0);
	}

	@Test
	public void theOnboardingRunsThroughItsPagesOnceThenTheAgeIsAskedAndSaved() {
		ReverseVideoEditor menu = launch();
		OnboardingFragment onboarding = menu.onboarding;
		assertNotNull(onboarding);
		assertTrue(onboarding.isAdded());
		// The onboarding has three pages. The video arrays must hold real raw resource ids, which
		// is checked as nonzero for the first page and for the fourth cell.
		assertEquals(3, onboarding.adapter.getItemCount());
		assertTrue(OnboardingFragment.pageVideos[0] != 0 && OnboardingFragment.cellVideos[3] != 0);

		// The selector page: the third cell picked, the next page plays that cell's clip.
		onboarding.adapter.selectedHolder.cell2.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Each Next click moves on one page: the first click lands on position 1 and the second on
		// position 2, the last page.
		for (int page = 1; page < 3; page++) {
			onboarding.nextButton.performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(page, onboarding.adapter.getCurrentPosition());
			if (page == 1) {
				OnboardingPageViewHolder holder = (OnboardingPageViewHolder) onboarding.adapter.pageHolders.get(1);
				// Picking cell2 means index 2, so page 1's player holds pageVideos[2] as a raw
				// resource URI.
				assertEquals(RawResourceDataSource.buildRawResourceUri(OnboardingFragment.pageVideos[2]),
						holder.playerView.getPlayer().getCurrentMediaItem().localConfiguration.uri);
			}
		}
		// On the last page the button reads done. One more click ends the onboarding, clears
		// menu.onboarding and records the onboarding as shown, not skipped.
		assertEquals(menu.getString(R.string.onboarding_done), onboarding.nextButton.getText().toString());
		onboarding.nextButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(menu.onboarding);
		assertFalse(onboarding.isAdded());
		assertTrue(onboardingPrefs().getBoolean("onboardingShowed", false));
		assertFalse(onboardingPrefs().getBoolean("onboardingSkipped", true));

		// The age picker follows; OK without a choice saves nothing and keeps it open.
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(picker.isShowing());
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(menu.getString(R.string.userage_none_selected), ShadowToast.getTextOfLatestToast());
		assertTrue(picker.isShowing());
		assertNull(prefs().getString("userAge", null));

		ListView ages = picker.getListView();
		// List item 1 is saved as FROM_13_TO_15, an age for which canPersonalizeAds returns false.
		shadowOf(ages).performItemClick(1);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(picker.isShowing());
		assertEquals("FROM_13_TO_15", prefs().getString("userAge", null));
		assertFalse(AppLibraryActivity.canPersonalizeAds(menu));
		// The consent state was asked for a user under the age of consent, and its answer kept.
		assertTrue(ConsentManager.INSTANCE.underAgeTag);
		assertTrue(ConsentManager.INSTANCE.updateCompleted);
		assertTrue(prefs().contains("gdprAccepted"));

		// The next launch shows neither again.
		ShadowDialog.reset();
		ReverseVideoEditor second = launch();
		assertNull(second.onboarding);
		assertNull(second.getSupportFragmentManager().findFragmentByTag("onboarding"));
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void theOnboardingSkippedAfterTheScreenWasRecreatedIsNotShownAgain() {
		ActivityController<ReverseVideoEditor> controller = Hosts.launcher();
		assertNotNull(controller.get().onboarding);
		// Rotated with the onboarding open: the restored onboarding answers to the new screen.
		controller.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		ReverseVideoEditor menu = controller.get();
		OnboardingFragment onboarding = menu.onboarding;
		assertNotNull(onboarding);
		assertEquals(1, menu.getSupportFragmentManager().getFragments().size());
		// The skip button (top end) is the view after the pager.
		ViewGroup root = (ViewGroup) onboarding.getView();
		root.getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(menu.onboarding);
		assertFalse(onboarding.isAdded());
		// A skip sets onboardingSkipped, and that flag keeps the next launch from showing the
		// onboarding.
		assertTrue(onboardingPrefs().getBoolean("onboardingSkipped", false));

		ReverseVideoEditor second = launch();
		assertNull(second.onboarding);
	}
}
