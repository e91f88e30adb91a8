package dramerex;

/**
 * A response body: its bytes.
 */
public final class p53 {
    public final byte[] a;

    public p53(byte[] a) {
        this.a = a;
    }
}
