/*
 * Subclass of vz0.a that only passes its vz0 argument to the superclass constructor.
 */
package unnamed;

import dramerex.vz0;

public final class AdSdkWrapper extends vz0.a {
  public AdSdkWrapper(vz0 proto) { super(proto); }
}
