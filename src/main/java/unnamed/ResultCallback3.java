/*
 * Callback that casts each event to yads.oe and hands it, with the stored session, request and
 * callback, to a static method of yads.uh0. Kind 0 goes to uh0.a and any other kind goes to uh0.b,
 * so one class serves both uses.
 */
package unnamed;

public final class ResultCallback3 implements yads.vz2 {

    public final int kind;
    public final yads.me_2 session;
    public final yads.d62 request;
    public final yads.gh0 callback;

    public ResultCallback3(yads.me_2 session, yads.d62 request, yads.gh0 callback, int kind) {
        this.kind = kind;
        this.session = session;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void invoke(Object event) {

        switch (this.kind) {
            case 0: {
                yads.gh0 callback = this.callback;
                yads.oe result = (yads.oe) event;
                yads.uh0.a(this.session, this.request, callback, result);
                return;
            }
            default: {
                yads.gh0 callback = this.callback;
                yads.oe result = (yads.oe) event;
                yads.uh0.b(this.session, this.request, callback, result);
                return;
            }
        }
    }
}
