/*
 * Checks SpeedEditPlan's parts of a clip, each a start fraction from 0 to 1 with a speed. It
 * checks where split may place a divider for a clip length in seconds, which divider merge may
 * remove, and what reset and isAllNormal report.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpeedEditPlanTest {

	/**
	 * A new plan has no parts, so split on it gives -1; reset gives one full-clip part at speed 1.
	 */
	private static SpeedEditPlan plan() {
		SpeedEditPlan plan = new SpeedEditPlan();
		plan.reset();
		return plan;
	}

	@Test
	public void aSplitKeepsEveryPartAtLeastThreePercentAndHalfASecond() {
		SpeedEditPlan plan = plan();
		plan.get(0).speed = 2F;
		// 10 s: a part needs 0.5 s, a twentieth of the clip.
		assertEquals(-1, plan.split(0.04F, 10F));
		// 0.96 would leave 0.04 of 10 s, which is 0.4 s, under the 0.5 s minimum.
		assertEquals(-1, plan.split(0.96F, 10F));
		assertEquals(1, plan.split(0.5F, 10F));
		assertEquals(0.5F, plan.get(1).start, 0F);
		assertEquals(2F, plan.get(1).speed, 0F);
		assertEquals(0.5F, plan.getSegmentEnd(0), 0F);
		assertEquals(1F, plan.getSegmentEnd(1), 0F);
		// Near a divider as near an end; 100 s or an unknown length: 3 % of the clip.
		assertEquals(-1, plan.split(0.53F, 10F));
		assertEquals(-1, plan.split(0.52F, 100F));
		assertEquals(2, plan.split(0.54F, 100F));
		assertEquals(-1, plan.split(0.98F, 0F));
		assertEquals(3, plan.split(0.9F, 0F));
		assertEquals(4, plan.size());
		assertEquals(-1, new SpeedEditPlan().split(0.5F, 10F));
	}

	@Test
	public void aMergeRemovesOneInnerDividerAndTheLeftPartKeepsItsSpeed() {
		SpeedEditPlan plan = plan();
		plan.split(0.3F, 10F);
		plan.split(0.6F, 10F);
		plan.get(1).speed = 0.5F;
		plan.get(2).speed = 3F;
		// With dividers at 0.3 and 0.6, indices 0 and 3 are the clip's ends. Merging at 2 drops
		// 0.6, so part 1 runs to 1 at speed 0.5.
		assertFalse(plan.merge(0));
		assertFalse(plan.merge(3));
		assertTrue(plan.merge(2));
		assertEquals(2, plan.size());
		assertEquals(0.5F, plan.get(1).speed, 0F);
		assertEquals(1F, plan.getSegmentEnd(1), 0F);
		assertEquals(1, plan.indexAt(0.9F));
	}

	@Test
	public void resetAndIsAllNormal() {
		SpeedEditPlan plan = plan();
		assertTrue(plan.isAllNormal());
		plan.split(0.5F, 10F);
		// 1.0005 still counts as normal and 0.99 does not; reset below also puts back an end
		// changed to 0.8.
		plan.get(1).speed = 1.0005F;
		assertTrue(plan.isAllNormal());
		plan.get(1).speed = 0.99F;
		assertFalse(plan.isAllNormal());
		plan.end = 0.8F;
		plan.reset();
		assertEquals(1, plan.size());
		assertEquals(0F, plan.get(0).start, 0F);
		assertEquals(1F, plan.get(0).speed, 0F);
		assertEquals(1F, plan.getSegmentEnd(0), 0F);
	}
}
