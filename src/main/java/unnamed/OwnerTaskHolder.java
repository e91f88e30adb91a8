/*
 * Handles a received broadcast Intent for NetworkChangeReceiver. When the action matches, it picks
 * one of three follow-up tasks and posts it to TaskExecutor. Each task is given this object, so it
 * can reach the receiver, the intent and the context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class OwnerTaskHolder extends ActivityActionBase {
    public final NetworkChangeReceiver receiver;
    public final Intent intent;
    public final Context context;

    public OwnerTaskHolder(NetworkChangeReceiver networkChangeReceiver, Intent intent, Context context) {
        this.receiver = networkChangeReceiver;
        this.intent = intent;
        this.context = context;
    }

    @Override
    public final void execute() {
        Intent intent = this.intent;
        try {
            if (intent.getAction().equals(StringFog.decrypt("", ""))) {
                String str = NetworkChangeReceiver.TAG;
                DebugLog.debug(str, StringFog.decrypt("", ""));

                // The flag extra takes priority over connectivity; without it, a connected network
                // posts ConnectedActionTask and no connection posts DisableAndStopTask.
                if (intent.getBooleanExtra(StringFog.decrypt("", ""), false)) {
                    DebugLog.debug(str, StringFog.decrypt("", ""));
                    TaskExecutor.post(new FlaggedActionTask(this));
                } else if (NetworkChangeReceiver.isNetworkConnected(this.receiver, this.context)) {
                    TaskExecutor.post(new ConnectedActionTask(this));
                } else {
                    TaskExecutor.post(new DisableAndStopTask(this));
                }
            }
        } catch (Exception e) {
            // Any failure, including a null action from getAction, is logged here instead of
            // leaving execute.
            ErrorLog.error(NetworkChangeReceiver.TAG, StringFog.decrypt("", ""), e, false);
        }
    }
}
