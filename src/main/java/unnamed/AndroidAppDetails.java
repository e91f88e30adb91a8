/*
 * Holds four strings that describe an app and its device, fixed at construction: package name,
 * version name, build version and device maker. Equality, hashing and the text form all use these
 * four fields, so instances behave as plain values, for example as map keys.
 */
package unnamed;

import java.util.Objects;

/**
 * The app as a session report describes it: package, version name and build, and the device
 * maker. Compared by value.
 */
public final class AndroidAppDetails {
    public final String packageName;
    public final String versionName;
    public final String appBuildVersion;
    public final String deviceManufacturer;

    public AndroidAppDetails(String packageName, String versionName, String appBuildVersion, String deviceManufacturer) {
        this.packageName = packageName;
        this.versionName = versionName;
        this.appBuildVersion = appBuildVersion;
        this.deviceManufacturer = deviceManufacturer;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AndroidAppDetails)) {
            return false;
        }
        AndroidAppDetails that = (AndroidAppDetails) other;
        // Objects.equals lets a null field match a null field, so two details with the same
        // missing values are equal.
        return Objects.equals(packageName, that.packageName) && Objects.equals(versionName, that.versionName)
                && Objects.equals(appBuildVersion, that.appBuildVersion) && Objects.equals(deviceManufacturer, that.deviceManufacturer);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal objects always get equal
        // hashes.
        return Objects.hash(packageName, versionName, appBuildVersion, deviceManufacturer);
    }

    @Override
    public String toString() {
        return "AndroidApplicationInfo(packageName=" + packageName + ", versionName=" + versionName + ", appBuildVersion=" + appBuildVersion
                + ", deviceManufacturer=" + deviceManufacturer + ')';
    }
}
