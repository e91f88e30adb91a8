/*
 * Defers one of six fixed static calls until run, choosing the call by kind and passing the five
 * stored arguments in slot order. Each kind expects specific types in specific slots, as the casts
 * show, so a mismatch only surfaces as a ClassCastException when run executes. Kinds 0 to 4 each
 * select their own call, and every other kind falls through to the last one.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.work.impl.OperationImpl;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;

import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.impl.sdk.EventServiceImpl;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinAd;

import java.util.Map;

public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    /**
     * kind is the last constructor parameter although it is stored first; the five values must be
     * given in the slot order that the chosen call expects.
     */
    public DispatchRunnable2(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, int kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    @Override
    public final void run() {
        // No argument is checked before dispatch, so a null in any slot reaches the target call as
        // it is.
        switch (kind) {
            case 0 -> EventServiceImpl.b((EventServiceImpl) arg0, (String) arg1, (Map) arg2, (Map) arg3, (Map) arg4);
            case 1 -> MediationServiceImpl.c((MediationServiceImpl) arg0, (com.applovin.impl.g3) arg1, (Map) arg2, (Map) arg3, (Activity) arg4);
            case 2 -> WorkerUpdater.a((WorkManagerImpl) arg0, (String) arg1, (OperationImpl) arg2, (Invokable0) arg3, (WorkRequestInfo) arg4);
            case 3 -> com.applovin.impl.f1.a((com.applovin.impl.f1) arg0, (View) arg1, (FrameLayout) arg2, (ViewTreeObserver) arg3, (LayoutWatcher) arg4);
            case 4 -> com.applovin.impl.l6.e((com.applovin.impl.l6) arg0, (String) arg1, (com.applovin.impl.c3) arg2, (Activity) arg3, (MaxAdFormat) arg4);
            default -> com.applovin.impl.r2.f((com.applovin.impl.r2) arg0, (LifecycleSource) arg1, (AppLovinAd) arg2, (ViewGroup) arg3, (Activity) arg4);
        }
    }
}
