/*
 * Subclass of vz0$a that only passes the given vz0 to the superclass.
 */
package unnamed;

import dramerex.vz0$a;

public final class NativeAdBuilderAdapter extends vz0$a {
    public NativeAdBuilderAdapter(dramerex.vz0 source) {
        super(source);
    }
}
