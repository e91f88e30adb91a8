/*
 * Subclasses vz0$a without adding anything, handing the given vz0 to its constructor.
 */
package unnamed;

import dramerex.vz0$a;

public final class AdBuilderWrapper extends vz0$a {
    public AdBuilderWrapper(dramerex.vz0 wrapper) {
        super(wrapper);
    }
}
