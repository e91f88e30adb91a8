// A piece of the bundled Google ads SDK, written from its callers: the SDK's ad loader; a(task) runs the load task on the main thread.
package dramerex;

import android.os.Handler;
import android.os.Looper;

import unnamed.AdLoadTask;

public final class cm1 {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void a(AdLoadTask task) {
        handler.post(task);
    }
}
