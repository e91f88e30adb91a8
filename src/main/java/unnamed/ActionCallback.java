/*
 * Event callback that forwards an incoming event source to one of three EventDispatcher routines
 * chosen by kind. The context, parameters and value passed along with it are fixed at
 * construction.
 */
package unnamed;

public final class ActionCallback implements yads.EventCallback {
    public final int kind;
    public final yads.ActionContext arg1;
    public final yads.ActionParams arg2;
    public final yads.ActionValue arg3;

    public ActionCallback(yads.ActionContext context, yads.ActionParams params, yads.ActionValue value, int kind) {
        this.kind = kind;
        arg1 = context;
        arg2 = params;
        arg3 = value;
    }

    @Override
    public final void invoke(final Object p1) {
        int kind = this.kind;
        // kind 0 routes to dispatchGuaranteed, 1 to dispatchAll, and any other value to
        // dispatchAction. In every branch p1 is cast to EventSource, so an argument of another
        // type fails with ClassCastException.
        switch (kind) {
            case 0:
                final yads.ActionValue value = this.arg3;
                final yads.EventSource guaranteedEventSource = (yads.EventSource) p1;
                yads.EventDispatcher.dispatchGuaranteed(this.arg1, this.arg2, value, guaranteedEventSource);
                break;
            case 1:
                final yads.ActionValue value2 = this.arg3;
                final yads.EventSource internalEventSource = (yads.EventSource) p1;
                yads.EventDispatcher.dispatchAll(this.arg1, this.arg2, value2, internalEventSource);
                break;
            default:
                final yads.ActionValue value3 = this.arg3;
                final yads.EventSource actionSource = (yads.EventSource) p1;
                yads.EventDispatcher.dispatchAction(this.arg1, this.arg2, value3, actionSource);
                break;
        }
    }
}
