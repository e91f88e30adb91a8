/*
 * Subclass of vz0$a whose only code passes its vz0 argument to the superclass constructor.
 */
package unnamed;

import dramerex.vz0$a;

public final class VzWrapper extends vz0$a {
   public VzWrapper(dramerex.vz0 vz) {
      super(vz);
   }
}
