/*
 * Obtains the WebView provider's profile store by invoking the provider factory's handler, then
 * wraps the returned handler as the profile store boundary interface.
 */
package unnamed;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * The WebView provider's support library factory.
 */
public final class WebkitGlue {
    public static final WebkitGlue factory = new WebkitGlue();

    /** The provider's profile store, asked for through the provider factory's handler. */
    public ProfileStoreBoundaryInterface getProfileStore() {
        try {
            InvocationHandler providerFactory = SdkUtils.createProviderFactoryHandler();
            // The handler receives this class's own getProfileStore Method and no arguments, and
            // must return an InvocationHandler.
            Method method = WebkitGlue.class.getMethod("getProfileStore");
            InvocationHandler store = (InvocationHandler) providerFactory.invoke(null, method, null);
            return (ProfileStoreBoundaryInterface) BoundaryProxy.castTo(ProfileStoreBoundaryInterface.class, store);
        } catch (Throwable e) {
            // Any failure, such as a missing method or a wrong cast, becomes the
            // unsupported-feature exception.
            throw FeatureSupport.unsupported();
        }
    }
}
