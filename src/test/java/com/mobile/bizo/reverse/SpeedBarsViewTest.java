/*
 * A Robolectric test that drags on a SpeedBarsView laid out 1000 px wide and 100 px tall, bound to
 * a 10 s SpeedEditPlan split at 0.5. Horizontal drags move the divider and must keep it 0.5 s from
 * either end; vertical drags change the second segment's speed within 0.25x to 4x and snap near
 * the middle to exactly 1x.
 */
package com.mobile.bizo.reverse;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.SpeedEditPlan;

@RunWith(RobolectricTestRunner.class)
public class SpeedBarsViewTest {

	/**
	 * Sends a down, a move and an up with the same timestamp, so only start and end positions
	 * count; each event is recycled after dispatch.
	 */
	private static void drag(SpeedBarsView view, float fromX, float fromY, float toX, float toY) {
		long now = SystemClock.uptimeMillis();
		for (MotionEvent event : new MotionEvent[] {
				MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0),
				MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, toX, toY, 0),
				MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, toY, 0)}) {
			view.dispatchTouchEvent(event);
			event.recycle();
		}
	}

	@Test
	public void dragsKeepDividersHalfASecondApartAndSpeedsWithinAQuarterToFourTimes() {
		SpeedBarsView view = new SpeedBarsView(RuntimeEnvironment.getApplication());
		new FrameLayout(RuntimeEnvironment.getApplication()).addView(view);
		// With a 1000 px width and a 10 s model, x = 500 sits on the divider at 0.5, or 5 s.
		view.layout(0, 0, 1000, 100);
		SpeedEditPlan plan = new SpeedEditPlan();
		plan.reset();
		plan.split(0.5F, 10F);
		view.setModel(plan, 10F);

		// Dragging to x = 990 would put the divider at 9.9 s; it stops at 0.95 (9.5 s), half a
		// second before the end. The drag back to x = 0 likewise stops at 0.05 (0.5 s).
		drag(view, 500, 60, 990, 60);
		assertEquals(0.95F, plan.get(1).start, 0.001F);
		drag(view, 950, 60, 0, 60);
		assertEquals(0.05F, plan.get(1).start, 0.001F);

		// Dragging above the top gives the fastest speed, 4x, and dragging below the bottom the
		// slowest, 0.25x.
		drag(view, 500, 60, 500, -50);
		assertEquals(4F, plan.get(1).speed, 0.001F);
		drag(view, 500, 60, 500, 200);
		assertEquals(0.25F, plan.get(1).speed, 0.001F);
		// Just off the middle (1x) it snaps to exactly normal speed.
		drag(view, 500, 90, 500, 52);
		assertEquals(1F, plan.get(1).speed, 0F);
	}
}
