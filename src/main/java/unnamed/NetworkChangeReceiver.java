/*
 * Broadcast receiver that registers itself for one action on the application context, hands each
 * broadcast to a background task, and offers a check for a connected active network. The listener
 * set is guarded by the instance lock and copied before it is walked.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashSet;

public final class NetworkChangeReceiver extends BroadcastReceiver 
{
    public static final String TAG;
    public final Context appContext;
    public final HashSet listeners;
    public boolean receiverActive;
    
    public NetworkChangeReceiver(final Context context) {
        this.receiverActive = false;
        this.listeners = new HashSet();
        // The application context is kept, so the registration is not tied to the lifetime of the
        // context passed in.
        this.appContext = context.getApplicationContext();
        SdkLog.debug(TAG, StringFog.decrypt("", ""));
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringFog.decrypt("", ""));
        // Registration happens in the constructor, so every new instance starts receiving
        // broadcasts at once.
        this.appContext.registerReceiver((BroadcastReceiver)this, intentFilter);
    }
    
    public final void notifyListeners() {
        final HashSet listeners;
        synchronized (this) {
            // Copying under the lock lets the loop run without holding it, so listeners can be
            // added or removed meanwhile.
            listeners = new HashSet(this.listeners);
        }
        for (final NetworkListener listener : (HashSet<NetworkListener>) listeners) {
            listener.getClass();
        }
    }
    
    public final synchronized boolean isReceiverActive() {
        return this.receiverActive;
    }
    
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // Work moves off the receiving call into a task that holds this receiver, the intent and
        // the context.
        TaskExecutor.execute(new OwnerTaskHolder(this, intent, context));
    }
    
    public static boolean isNetworkConnected(final NetworkChangeReceiver receiver, final Context context) {
        NetworkInfo activeNetworkInfo;
        // A null context yields no network info and therefore false.
        if (context != null) {
            activeNetworkInfo = ((ConnectivityManager)context.getSystemService(StringFog.decrypt("", ""))).getActiveNetworkInfo();
        }
        else {
            activeNetworkInfo = null;
        }
        // Only a network that exists and reports isConnected counts, and its type name is logged
        // on success.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            final String s = StringFog.decrypt("", "");
            final String typeName = activeNetworkInfo.getTypeName();
            final String s2 = StringFog.decrypt("", "");
            SdkLog.info(TAG, s + typeName + s2);
            return true;
        }
        return false;
    }
    
    static {
        TAG = StringFog.decrypt("", "");
    }
}
