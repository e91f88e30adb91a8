/*
 * Checks that the done action on the edit field first calls the listener set on it and then gives
 * up focus, with a focusable root present to receive it.
 */
package com.mobile.bizo.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ClearFocusEditTextTest {

	@Test
	public void doneDropsFocusAfterTheCallersListener() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout root = new FrameLayout(activity);
		// Focus that leaves the field goes back to the root, as on a screen.
		root.setFocusable(true);
		root.setFocusableInTouchMode(true);
		ClearFocusEditText edit = new ClearFocusEditText(activity);
		root.addView(edit);
		activity.setContentView(root);
		final boolean[] called = {false};
		edit.setOnEditorActionListener((TextView v, int actionId, android.view.KeyEvent event) -> {
			called[0] = true;
			return true;
		});
		assertTrue(edit.requestFocus());

		// Fires the done action as the keyboard would; idling the main looper runs any focus
		// change posted after it.
		edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
		ShadowLooper.idleMainLooper();

		assertTrue(called[0]);
		// Focus is released even though the listener returned true, claiming the action.
		assertFalse(edit.hasFocus());
	}
}
