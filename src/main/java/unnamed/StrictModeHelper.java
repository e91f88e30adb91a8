/*
 * Sets the VM policy builder to permit unsafe intent launches and returns the builder.
 */
package unnamed;

import android.os.StrictMode;

public abstract class StrictModeHelper {
    public static StrictMode.VmPolicy.Builder allowUnsafeIntentLaunch(StrictMode.VmPolicy.Builder vmPolicyBuilder) {
        return vmPolicyBuilder.permitUnsafeIntentLaunch();
    }
}
