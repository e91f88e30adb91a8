package dramerex;

/** A piece of the bundled ad SDK, written from its callers: a successful result holding its value. */
public final class q01 {
    public final Object b;

    public q01(Object value) {
        this.b = value;
    }
}
