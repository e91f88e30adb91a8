package unnamed;

/**
 * Waits for a playback license: locked while a license is being applied.
 */
public final class LicenseClient {
    public boolean locked;
    public License license;

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void onLicenseReceived(License license) {
        this.license = license;
        this.locked = false;
    }
}
