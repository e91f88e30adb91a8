package unnamed;

/**
 * One request for a playback license.
 */
public final class LicenseRequest {
}
