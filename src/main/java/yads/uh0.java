package yads;

/**
 * The four handlers of an event from a source: each hands the event to the holder, marked with
 * its own kind (a 0, b 1, c 2, d 3).
 */
public final class uh0 {
    private uh0() {
    }

    public static void a(me_2 source, bh0 holder, oe event) {
        holder.add(0, source, event);
    }

    public static void b(me_2 source, bh0 holder, oe event) {
        holder.add(1, source, event);
    }

    public static void c(me_2 source, bh0 holder, oe event) {
        holder.add(2, source, event);
    }

    public static void d(me_2 source, bh0 holder, oe event) {
        holder.add(3, source, event);
    }
}
