// A piece of the bundled Google ads SDK, written from its callers: a() gives the SDK's component, made on first use.
package dramerex;

public final class zz0 {
    private static vf0 component;

    private zz0() {
    }

    public static synchronized vf0 a() {
        if (component == null) {
            component = new vf0();
        }
        return component;
    }
}
