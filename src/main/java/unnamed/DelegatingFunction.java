/*
 * Packs many small one-argument functions into one class: kind picks which static helper invoke
 * calls, and second and vExtras hold values bound at construction, cast to that helper's parameter
 * types together with the invoke argument. Most cases return the helper's result; case 1 removes a
 * pending runnable from a handler, and case 2 tags and reports an event.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.view.View;

import com.unity3d.ads.core.data.datasource.AndroidUnityBootConfigDataSource;

import java.util.List;

public final class DelegatingFunction implements ViewFunctionBase {
    /**
     * Selects the branch in invoke; any value outside 0 to 20 falls to the default branch.
     */
    public final int kind;
    /**
     * Bound values whose expected types depend on kind; a mismatch shows up as a
     * ClassCastException only when invoke runs.
     */
    public final Object second;
    public final Object vExtras;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return AndroidUnityBootConfigDataSource.a((String) this.second, (ValueHolder) this.vExtras, (String) obj);
            case 1:
                ((HandlerDispatcher) this.second).handler.removeCallbacks((PendingRunnable) this.vExtras);
                return UnitValue.INSTANCE;
            case 2:
                {
                    EventReporter reporter = (EventReporter) this.vExtras;
                    String value = (String) this.second;
                    EventBuilder event = (EventBuilder) obj;
                    // The event is tagged with the bound string under EVENT_KEY and then reported
                    // with that same string; this case returns null.
                    event.put(EventReporter.EVENT_KEY, value);
                    reporter.report(event, value);
                    return null;
                }
            case 3:
                return yads.aa5.a((yads.aa5) this.second, (ViewFunctionBase) this.vExtras, (yads.t95) obj);
            case 4:
                return com.monetization.ads.mediation.appopenad.c.a((yads.a72) this.second, (yads.p83) this.vExtras, (yads.rd3) obj);
            case 5:
                return yads.dp0.a((AdsHost) this.second, (yads.ty1) this.vExtras, (yads.jp0) obj);
            case 6:
                return yads.e13.a((Context) this.vExtras, (String) this.second, (String) obj);
            case 7:
                return yads.ea5.a((yads.ea5) this.vExtras, (String) this.second, (yads.t95) obj);
            case 8:
                return yads.jt0.a((Integer) this.second, this.vExtras, (List) obj);
            case 9:
                return yads.kt0.a((yads.dp0) this.second, (ViewFunctionBase) this.vExtras, (yads.t95) obj);
            case 10:
                return yads.m51.a((yads.m51) this.second, (yads.z51) this.vExtras, (yads.x51) obj);
            case 11:
                return yads.mq.b((yads.xw0) this.second, (yads.mt) this.vExtras, (View) obj);
            case 12:
                return yads.o65.a((ValueHolder) this.vExtras, (yads.n65) this.second, (yads.t95) obj);
            case 13:
                return yads.ow.a((yads.rw) this.second, (yads.ow) this.vExtras, (Throwable) obj);
            case 14:
                return yads.sf1.a((yads.ty1) this.vExtras, (String) this.second, (yads.qf1) obj);
            case 15:
                return yads.td1.a((ViewFunctionBase) this.second, (yads.h03) this.vExtras, (yads.dj2) obj);
            case 16:
                return yads.tw.a((yads.xw) this.second, (yads.tw) this.vExtras, (Throwable) obj);
            case 17:
                // Numeric arguments arrive boxed and are unboxed here and in cases 19 and default,
                // so a null argument throws NullPointerException.
                return yads.uj1.a((yads.uj1) this.second, (yads.ak1) this.vExtras, ((Long) obj).longValue());
            case 18:
                return yads.v95.a((yads.v95) this.second, (yads.ca5) this.vExtras, (String) obj);
            case 19:
                return yads.vz0.a((yads.gq1) this.second, (DisplayMetrics) this.vExtras, ((Long) obj).longValue());
            case 20:
                return yads.w61.a((yads.w61) this.second, (ViewFunctionBase) this.vExtras, (Editable) obj);
            default:
                return yads.ww0.a((yads.ww0) this.second, (View) this.vExtras, ((Double) obj).doubleValue());
        }
    }

    /**
     * Binds kind and its two values in the order kind, second, vExtras.
     */
    public DelegatingFunction(int kind, Object second, Object vExtras) {
        this.kind = kind;
        this.second = second;
        this.vExtras = vExtras;
    }

    // the flag only tells this constructor's argument order apart
    public DelegatingFunction(Object vExtras, Object second, boolean flag, int kind) {
        // Here vExtras comes first and kind last, the reverse of the other constructor.
        this.kind = kind;
        this.vExtras = vExtras;
        this.second = second;
    }
}
