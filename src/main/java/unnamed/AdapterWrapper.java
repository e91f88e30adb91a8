/*
 * Passes a vz0 to the vz0.a constructor and adds nothing else.
 */
package unnamed;

import dramerex.vz0;

public final class AdapterWrapper extends vz0.a {

    public AdapterWrapper(vz0 baseAdInfo) {
        super(baseAdInfo);
    }
}
