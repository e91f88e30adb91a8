package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

/**
 * The WebView provider's store of profiles, reached through the support library boundary.
 */
public interface ProfileStoreBoundaryInterface {
    InvocationHandler getOrCreateProfile(String name);
}
