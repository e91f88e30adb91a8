/*
 * Lets one class serve as four yads.vz2 callbacks. invoke casts its argument to yads.oe and
 * forwards it, with the stored source and holder, to a static yads.uh0 method picked by type.
 */
package unnamed;

public final class EventDispatcher implements yads.vz2 {
    public final int type;
    public final yads.me_2 source;
    public final yads.bh0 holder;

    public EventDispatcher(yads.me_2 source, yads.bh0 holder, int type) {
        this.type = type;
        this.source = source;
        this.holder = holder;
    }

    @Override
    public final void invoke(Object obj) {
        // Type 0 goes to b, 1 to d, 2 to a and any other value to c. Each cast throws
        // ClassCastException for an argument that is not a yads.oe.
        switch (this.type) {
            case 0:
                yads.uh0.b(this.source, this.holder, (yads.oe) obj);
                return;
            case 1:
                yads.uh0.d(this.source, this.holder, (yads.oe) obj);
                return;
            case 2:
                yads.uh0.a(this.source, this.holder, (yads.oe) obj);
                return;
            default:
                yads.uh0.c(this.source, this.holder, (yads.oe) obj);
                return;
        }
    }
}
