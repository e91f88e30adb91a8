/*
 * Final vz0$a subclass that only passes its vz0 core to the superclass constructor.
 */
package unnamed;

import dramerex.vz0$a;

public final class VzAdWrapper extends vz0$a {
    public VzAdWrapper(dramerex.vz0 core) {
        super(core);
    }
}
