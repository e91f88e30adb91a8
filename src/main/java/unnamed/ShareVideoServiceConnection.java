/*
 * Service connection that, once bound, sends one request message to the remote service through a
 * Messenger. The message carries this app's package name and a fresh numeric id, and replies go to
 * the obtainer's reply messenger. The obtainer holds the shared state: the editor, the map of
 * connections keyed by id, and the id counter. Disconnection is ignored.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.mobile.bizo.videolibrary.VideoEditor;

import java.util.HashMap;

public final class ShareVideoServiceConnection implements ServiceConnection {
    public final ShareVideoFirstLaunchObtainer obtainer;

    public ShareVideoServiceConnection(ShareVideoFirstLaunchObtainer obs) {
        this.obtainer = obs;
    }

    @Override
    public final void onServiceConnected(ComponentName cn, IBinder binder) {
        ShareVideoFirstLaunchObtainer obs = this.obtainer;
        VideoEditor videoEditor = (VideoEditor) obs.videoEditor;
        // Without an editor nothing is registered or sent.
        if (videoEditor == null) {
            return;
        }
        ((HashMap) obs.connections).put(obs.nextId, this);
        Messenger service = new Messenger(binder);
        Message msg = Message.obtain(null, 1);
        Bundle data = new Bundle();
        String pkg = ((VideoEditor) obs.videoEditor).getPackageName();
        data.putString("dstPackage", pkg);
        data.putInt("id", obs.nextId);
        obs.nextId++;
        msg.setData(data);
        Messenger replyTo = (Messenger) obs.replyMessenger;
        msg.replyTo = replyTo;
        try {
            service.send(msg);
        } catch (RemoteException rex) {
            LogWriter.error("ShareVideoFirstLaunchObtainer", "get video exception ", rex);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName cn) {
    }
}
