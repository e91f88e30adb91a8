package org.chromium.support_lib_boundary;

/**
 * One WebView profile, reached through the support library boundary.
 */
public interface ProfileBoundaryInterface {
}
