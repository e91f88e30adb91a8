/*
 * Thin subclass of vz0$a that passes its ad reference straight to the superclass constructor.
 */
package unnamed;

import dramerex.vz0$a;

public final class AdapterWrapper2 extends vz0$a {
    public AdapterWrapper2(dramerex.vz0 adReference) {
        super(adReference);
    }
}
