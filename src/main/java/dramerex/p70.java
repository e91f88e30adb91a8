package dramerex;

/** A piece of the bundled ad SDK, written from its callers: the environment holding the error reporter and the flags. */
public final class p70 {
    public final as3 e;
    public final ex0 f;

    public p70(as3 errorReporter, ex0 flags) {
        this.e = errorReporter;
        this.f = flags;
    }
}
