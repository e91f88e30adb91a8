package dramerex;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;

/**
 * A bidding-token request waiting for its answer: a when it started (ns of elapsed real time), c
 * the coroutine waiting for the result d, e set once an answer has been taken (later ones are
 * dropped).
 */
public final class g93 {
    public final long a;
    public final Continuation c;
    public final m83 d;
    public final AtomicBoolean e = new AtomicBoolean(false);

    public g93(Continuation c) {
        this.a = TimeUnit.MILLISECONDS.toNanos(SystemClock.elapsedRealtime());
        this.c = c;
        this.d = new m83();
    }

    /** A token came: the result holds it and how long it took, and the waiting coroutine resumes. */
    public void onSuccess(String token) {
        if (this.e.getAndSet(true)) {
            return;
        }
        this.d.f = 1;
        this.d.h = token;
        this.d.g = (TimeUnit.MILLISECONDS.toNanos(SystemClock.elapsedRealtime()) - this.a) / 1000000L;
        this.c.resumeWith(this.d);
    }
}
