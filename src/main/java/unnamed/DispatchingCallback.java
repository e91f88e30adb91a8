/*
 * Routes one invoke call to an overload of yads.u41.a chosen by kind: 0 casts the value to x51, 1
 * to Drawable, any other kind to dj2.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DispatchingCallback implements ViewFunctionBase {
   public final int kind;
   public final yads.x41 owner;

   public DispatchingCallback(yads.x41 owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.kind) {
         case 0:
            return yads.u41.a(this.owner, (yads.x51) value);
         case 1:
            return yads.u41.a(this.owner, (Drawable) value);
         default:
            return yads.u41.a(this.owner, (yads.dj2) value);
      }
   }
}
