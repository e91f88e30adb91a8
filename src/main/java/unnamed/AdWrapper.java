/*
 * Subclasses vz0$a and hands the given vz0 straight to its constructor.
 */
package unnamed;

import dramerex.vz0$a;

public final class AdWrapper extends vz0$a {
   public AdWrapper(dramerex.vz0 source) {
      super(source);
   }
}
