// A piece of the bundled Google ads SDK, written from its callers: the SDK's start-up, one instance made when the class loads.
package unnamed;

public final class SdkInit {
    public static final SdkInit INSTANCE = new SdkInit();

    private SdkInit() {
    }
}
