/*
 * Final subclass of vz0$a whose constructor only passes its source up.
 */
package unnamed;

import dramerex.vz0$a;

public final class AdsListenerWrapper extends vz0$a {
    public AdsListenerWrapper(dramerex.vz0 source) {
        super(source);
    }
}
