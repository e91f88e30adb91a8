/*
 * Launches a result contract through a shared registry. It looks up the request code stored under
 * this launcher's key, marks the key as launched, then hands the code, contract and input to the
 * registry. The launcher holds only the registry, key and contract. The key must have a request
 * code in the registry's map before launch is called, and unregister passes the same key back to
 * the registry.
 */
package unnamed;

import android.os.Parcelable;

import java.util.ArrayList;

public final class ActivityResultLauncherImpl extends ResultLauncher {
    public final int kind;
    public final ResultContract contract;
    public final String key;
    public final ResultRegistry registry;

    public ActivityResultLauncherImpl(ResultRegistry registry, String key, ResultContract contract, int kind) {
        super();
        this.kind = kind;
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    @Override
    public final void launch(Parcelable inputData) {
        int kind = this.kind;
        ResultContract contract = this.contract;
        String key = this.key;
        ResultRegistry registry = this.registry;
        // Both branches run the same steps, so kind does not change what launch does.
        switch (kind) {
            case 0:
                {
                    ArrayList pendingResults = registry.launchedKeys;
                    Object requestCode = registry.requestCodes.get(key);
                    if (requestCode != null) {
                        int intValue = ((Number) requestCode).intValue();
                        // The key is recorded as launched before onLaunch runs and removed again
                        // if onLaunch throws, so a failed launch leaves no pending entry behind.
                        // The same exception is then rethrown.
                        pendingResults.add(key);
                        try {
                            registry.onLaunch(intValue, contract, inputData);
                        } catch (Exception cause) {
                            pendingResults.remove(key);
                            throw cause;
                        }
                    } else {
                        // A key with no stored request code is reported through Errors.fail, with
                        // the contract and the input included in the message.
                        Errors.fail("Attempting to launch an unregistered ActivityResultLauncher with contract ", contract,
                                " and input ", inputData,
                                ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                    }
                    return;
                }
            default:
                {
                    ArrayList pendingResults = registry.launchedKeys;
                    Object requestCode = registry.requestCodes.get(key);
                    if (requestCode != null) {
                        int intValue = ((Number) requestCode).intValue();
                        pendingResults.add(key);
                        try {
                            registry.onLaunch(intValue, contract, inputData);
                        } catch (Exception cause) {
                            pendingResults.remove(key);
                            throw cause;
                        }
                    } else {
                        Errors.fail("Attempting to launch an unregistered ActivityResultLauncher with contract ", contract,
                                " and input ", inputData,
                                ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                    }
                    return;
                }
        }
    }

    public void unregister() {
        this.registry.unregister(this.key);
    }

}
