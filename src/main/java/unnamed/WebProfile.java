/*
 * Holds the boundary interface through which calls for one WebView profile reach the provider.
 */
package unnamed;

import org.chromium.support_lib_boundary.ProfileBoundaryInterface;

/**
 * A WebView profile.
 */
public final class WebProfile {
    public final ProfileBoundaryInterface boundary;

    public WebProfile(ProfileBoundaryInterface boundary) {
        this.boundary = boundary;
    }
}
