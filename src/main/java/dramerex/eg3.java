package dramerex;

/** A piece of the bundled ad SDK, written from its callers: a generated encryption key (null when none is made). */
public final class eg3 {
    public final String a;

    public eg3(String key) {
        this.a = key;
    }
}
