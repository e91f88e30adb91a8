/*
 * Passes the owning vz0 to its superclass constructor and adds nothing else.
 */
package unnamed;

import dramerex.vz0;

public final class NativeAdWrapper extends vz0.a {
    public NativeAdWrapper(vz0 owner) {
        super(owner);
    }
}
