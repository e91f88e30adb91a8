package unnamed;

/**
 * A WebView feature of the support library; it is supported when the WebView provider ships the
 * support library glue.
 */
public final class FeatureSupport {
    public static final FeatureSupport profileFeature = new FeatureSupport("MULTI_PROFILE");
    public final String name;

    public FeatureSupport(String name) {
        this.name = name;
    }

    public boolean isSupported() {
        try {
            Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, SdkUtils.webViewClassLoader());
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
    }
}
