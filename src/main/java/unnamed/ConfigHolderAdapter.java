/*
 * Subclasses vz0$a and passes the given vz0 straight to its constructor.
 */
package unnamed;

import dramerex.vz0$a;

public final class ConfigHolderAdapter extends vz0$a {
    public ConfigHolderAdapter(dramerex.vz0 config) {
        super(config);
    }
}
