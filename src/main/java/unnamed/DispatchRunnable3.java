/*
 * Runnable that runs one deferred call, chosen by an integer opcode, against one of several ad and
 * analytics SDK routines, casting the stored target and argument to the types that opcode expects.
 * Most opcodes forward straight to a single method. Opcodes 9, 15, 16 and 28 carry their own logic
 * inline. Any opcode outside 0 to 28 falls through to the last call, so callers must keep opcode
 * and object types consistent or a ClassCastException follows.
 */
package unnamed;

import dramerex.if3;

import android.app.Activity;
import android.hardware.SensorEventListener;
import android.view.InputEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.google.android.gms.tasks.TaskCompletionSource;

import io.appmetrica.analytics.billinginterface.internal.ProductInfo;
import io.appmetrica.analytics.impl.Jg;
import io.appmetrica.analytics.impl.Y;

import java.lang.ref.WeakReference;

public final class DispatchRunnable3 implements Runnable {
    public final int opcode;
    public final Object target;
    public final Object argument;

    /**
     * Fixed to opcode 1, with the ad item as argument and the owner as target.
     */
    public DispatchRunnable3(yads.w6 adItem, yads.a84 owner) {
        this.opcode = 1;
        this.argument = adItem;
        this.target = owner;
    }

    /**
     * General form; run casts target and argument according to the opcode given here.
     */
    public DispatchRunnable3(int opcode, Object target, Object argument) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        if (opcode == 0) {
            yads.a84.a((yads.a84) target, (yads.te4) argument);
            return;
        }

        if (opcode == 1) {
            yads.a84.a((yads.w6) argument, (yads.a84) target);
            return;
        }

        if (opcode == 2) {
            yads.a84.a((yads.a84) target, (yads.h5) argument);
            return;
        }

        if (opcode == 3) {
            com.applovin.impl.sdk.nativeAd.b.e((com.applovin.impl.sdk.nativeAd.b) target, (AppLovinNativeAdImpl) argument);
            return;
        }

        if (opcode == 4) {
            com.applovin.impl.mediation.b.a((com.applovin.impl.mediation.b) target, (com.applovin.impl.g3) argument);
            return;
        }

        if (opcode == 5) {
            ((yads.bx1) target).b((yads.f24) argument);
            return;
        }

        if (opcode == 6) {
            com.applovin.impl.mediation.c.a((com.applovin.impl.mediation.c) target, (com.applovin.impl.g3) argument);
            return;
        }

        if (opcode == 7) {
            io.appmetrica.analytics.impl.cb.a((Jg) target, (io.appmetrica.analytics.impl.cb) argument);
            return;
        }

        if (opcode == 8) {
            ((yads.em) target).b((String) argument);
            return;
        }

        if (opcode == 9) {
            Integer tc = (Integer) target;
            Runnable r = (Runnable) argument;
            // Sets the priority of whichever thread runs this task, then runs the wrapped
            // runnable; the priority stays on that thread after it returns.
            android.os.Process.setThreadPriority(tc.intValue());
            r.run();
            return;
        }

        if (opcode == 10) {
            ((yads.g74) target).b((yads.rm4) argument);
            return;
        }

        if (opcode == 11) {
            com.applovin.impl.mediation.h.f((com.applovin.impl.mediation.h) target, (Runnable) argument);
            return;
        }

        if (opcode == 12) {
            com.applovin.impl.h0.b((com.applovin.impl.h0) target, (SensorEventListener) argument);
            return;
        }

        if (opcode == 13) {
            io.appmetrica.analytics.impl.hc.a((io.appmetrica.analytics.impl.hc) target, (Y) argument);
            return;
        }

        if (opcode == 14) {
            yads.hj5.a((ViewGroup) target, (View) argument);
            return;
        }

        if (opcode == 15) {
            if3 iface = (if3) target;
            dramerex.uu2 adReq = (dramerex.uu2) argument;
            dramerex.ny3 manager = iface.a;
            // getClass throws NullPointerException here if the manager is null, before any timing
            // starts.
            manager.getClass();
            dramerex.y9 lg = manager.c;
            // This start time feeds the elapsed time reported on success and on both failure
            // paths.
            long st = System.currentTimeMillis();
            try {
                manager.a(manager.a(adReq));
                long dur = System.currentTimeMillis() - st;
                // On success the logger gets the fixed value 3000 and the elapsed milliseconds.
                lg.a.a(null, null, 3000, dur);
                TaskCompletionSource tcs = new TaskCompletionSource();
                Boolean bx = Boolean.TRUE;
                tcs.setResult(bx);
                tcs.getTask();
            } catch (dramerex.ly3 lx) {
                long dur = System.currentTimeMillis() - st;
                // Typed failures report the value they carry and any other exception reports 4010.
                // Both are rethrown as kf3(2), so the line after this block runs only on success.
                lg.a(lx.a, dur, lx);
                throw new dramerex.kf3(2);
            } catch (Exception gx) {
                long dur = System.currentTimeMillis() - st;
                lg.a(4010, dur, gx);
                throw new dramerex.kf3(2);
            }
            // Reached only when no exception was thrown; stores a fixed prefix joined to a value
            // read from the request.
            iface.h.set("2.975916745." + adReq.a.y());
            return;
        }

        if (opcode == 16) {
            dramerex.iz0 evs = (dramerex.iz0) target;
            TrackedEvent ev = (TrackedEvent) argument;
            // The event is not handled on this thread; a new EventDispatchTask is queued on the
            // target's executor.
            evs.c.execute(new EventDispatchTask(evs, ev, 1, 0L, 1));
            return;
        }

        if (opcode == 17) {
            io.appmetrica.analytics.billing.impl.j.a((io.appmetrica.analytics.billing.impl.j) target, (ProductInfo) argument);
            return;
        }

        if (opcode == 18) {
            yads.jl3.a((yads.jl3) target, (yads.h5) argument);
            return;
        }

        if (opcode == 19) {
            yads.jl3.a((yads.jl3) target, (yads.ik3) argument);
            return;
        }

        if (opcode == 20) {
            com.applovin.impl.k4.g((com.applovin.impl.k4) target, (String) argument);
            return;
        }

        if (opcode == 21) {
            com.applovin.impl.k4.c((com.applovin.impl.k4) target, (WebView) argument);
            return;
        }

        if (opcode == 22) {
            com.applovin.impl.k6.e((com.applovin.impl.k6) target, (MaxErrorImpl) argument);
            return;
        }

        if (opcode == 23) {
            com.applovin.impl.sdk.l.n((com.applovin.impl.sdk.l) target, (AppLovinSdkInitializationConfiguration) argument);
            return;
        }

        if (opcode == 24) {
            com.applovin.impl.sdk.l.m((com.applovin.impl.sdk.l) target, (String) argument);
            return;
        }

        if (opcode == 25) {
            com.applovin.impl.l6.f((com.applovin.impl.l6) target, (MaxErrorImpl) argument);
            return;
        }

        if (opcode == 26) {
            com.applovin.impl.sdk.m.c((com.applovin.impl.sdk.m) target, (AppLovinBidTokenCollectionListener) argument);
            return;
        }

        if (opcode == 27) {
            com.applovin.impl.m8.b((com.applovin.impl.m8) target, (WeakReference) argument);
            return;
        }

        if (opcode == 28) {
            dramerex.mf3 consumer = (dramerex.mf3) target;
            InputEvent ie = (InputEvent) argument;
            try {
                consumer.b(ie);
            } finally {
                if (ie instanceof MotionEvent) {
                    ((MotionEvent) ie).recycle();
                }
            }
            return;
        }

        // Default for every opcode not matched above, including negative ones and any above 28.
        yads.mf4.a((yads.mf4) target, (Activity) argument);
    }
}
