package dramerex;

import android.util.Log;

/** A piece of the bundled ad SDK, written from its callers: reports an error caught in the given place. */
public final class as3 {
    public void a(String where, Throwable error) {
        Log.e(m.TAG, where, error);
    }
}
