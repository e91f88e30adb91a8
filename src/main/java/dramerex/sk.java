// A piece of the bundled Google ads SDK, written from its callers: the SDK's flag set, one instance (d) made when the class loads.
package dramerex;

public final class sk {
    public static final sk d = new sk();

    private sk() {
    }
}
