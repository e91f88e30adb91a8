// A piece of the bundled Google ads SDK, written from its callers: the provider given for a dependency that is absent (it provides null).
package unnamed;

public final class AbsentProviders {
    public static final dramerex.vh1 ABSENT = dramerex.vh1.a(null);

    private AbsentProviders() {
    }
}
