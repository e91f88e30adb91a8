/*
 * Captures the arguments for a later call to one of two static yads functions, with kind recording
 * which constructor ran. invoke casts each stored slot back to its type and forwards the stored
 * values plus its own argument. The first constructor sets kind 0 and the second sets kind 1, so
 * which parameter each slot holds depends on the constructor that filled the fields.
 */
package unnamed;

import android.text.method.KeyListener;

import java.util.ArrayList;

public final class DeferredInvoker implements ViewFunctionBase {
    /**
     * Either 0 or 1 as set by the constructors; it selects the branch taken in invoke.
     */
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;
    public final yads.ty1 typeArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;
    public final Object sixthArg;
    public final Object seventhArg;

    public DeferredInvoker(yads.ak1 owner, yads.qj1 scope, yads.ty1 collector, yads.uj1 outerBlock, yads.mt innerBlock, yads.xw0 statePredicate, yads.ni1 continuation, ArrayList branchedList) {
        this.kind = 0;
        this.firstArg = owner;
        this.secondArg = scope;
        this.typeArg = collector;
        this.thirdArg = outerBlock;
        this.fourthArg = innerBlock;
        this.fifthArg = statePredicate;
        this.sixthArg = continuation;
        this.seventhArg = branchedList;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The call argument is unboxed as a Boolean, so a non-Boolean value throws
                // ClassCastException and null throws NullPointerException.
                return yads.uj1.a((yads.ak1) this.firstArg, (yads.qj1) this.secondArg, this.typeArg, (yads.uj1) this.thirdArg, (yads.mt) this.fourthArg, (yads.xw0) this.fifthArg, (yads.ni1) this.sixthArg, (ArrayList) this.seventhArg, ((Boolean) obj).booleanValue());
            default:
                return yads.y61.a((yads.t61) this.firstArg, (StateHolder) this.secondArg, (yads.f81) this.thirdArg, (KeyListener) this.fourthArg, this.typeArg, (ViewFunctionBase) this.fifthArg, (MetricsTracker) this.sixthArg, (yads.qu1) this.seventhArg, obj);
        }
    }

    /**
     * Slots are filled in a different order from the first constructor: typeArg takes the fifth
     * parameter and thirdArg the third, matching the casts in invoke's default branch.
     */
    public DeferredInvoker(yads.t61 pollResult, StateHolder trackingState, yads.f81 markTimer, KeyListener rescheduleTimer, yads.ty1 cancelTimer, ViewFunctionBase scheduleTimer, MetricsTracker metricsTracker, yads.qu1 continuation) {
        this.kind = 1;
        this.firstArg = pollResult;
        this.secondArg = trackingState;
        this.thirdArg = markTimer;
        this.fourthArg = rescheduleTimer;
        this.typeArg = cancelTimer;
        this.fifthArg = scheduleTimer;
        this.sixthArg = metricsTracker;
        this.seventhArg = continuation;
    }
}
