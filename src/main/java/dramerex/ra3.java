package dramerex;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * The device lock state: the context to read it with (a), the state last reported (b) and the
 * state last read (c).
 */
public final class ra3 {
    public static final ra3 d = new ra3();
    public WeakReference a = new WeakReference(null);
    public boolean b;
    public boolean c;

    /** Reports a change of the lock state: the reported state becomes locked. */
    public void a(boolean reported, boolean locked) {
        if (reported != locked) {
            this.b = locked;
        }
    }
}
