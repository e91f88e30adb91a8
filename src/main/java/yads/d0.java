package yads;

/**
 * A set of container readers for the ads SDK's player; none are bundled here.
 */
public final class d0 {
    private d0() {
    }

    public static kz1[] a() {
        return new kz1[0];
    }
}
