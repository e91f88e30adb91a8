/*
 * Traces a rounded corner onto a LayoutTarget, adding an outline arc and a matching shadow arc and
 * leaving the target's end point where the arc finishes.
 */
package unnamed;

public final class RoundCornerShape extends MiscUtils {
   // Draws a quarter arc from 180 to 270 degrees.
   @Override
   public final void layoutText(LayoutTarget target, float interpolation, float size) {
      target.reset(size * interpolation, 180.0F, 90.0F);
      // The bounding box side is twice the scaled size; size 10 at interpolation 0.5 gives a
      // 10-wide box with radius 5.
      float diameter = size * 2.0F * interpolation;
      ArcSegment arc = new ArcSegment(0.0F, 0.0F, diameter, diameter);
      arc.startAngle = 180.0F;
      arc.sweepAngle = 90.0F;
      target.operations.add(arc);
      ArcShadowSegment shadow = new ArcShadowSegment(arc);
      target.rotateShadowTo(180.0F);
      target.shadowOperations.add(shadow);
      target.currentShadowAngle = 270.0F;
      float center = (0.0F + diameter) * 0.5F;
      float radius = (diameter - 0.0F) / 2.0F;
      // At 270 degrees the end point is (center, center - radius); with radius 5 that is (5, 0),
      // up to float rounding.
      target.endX = (float)Math.cos(Math.toRadians(270.0)) * radius + center;
      target.endY = radius * (float)Math.sin(Math.toRadians(270.0)) + center;
   }
}
