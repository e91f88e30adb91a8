/*
 * Immutable value holding device, build, locale and carrier details for an Android client.
 * Equality, hashing and the text form are all driven by the same twelve fields. The constructor
 * stores each argument unchanged. equals compares the fields in declaration order, and hashCode
 * mixes them in that same order, so equal instances always hash alike.
 */
package unnamed;

public final class AndroidClientInfo extends ClientInfo {
    public final Integer sdkVersion;
    public final String model;
    public final String hardware;
    public final String device;
    public final String product;
    public final String osBuild;
    public final String manufacturer;
    public final String fingerprint;
    public final String locale;
    public final String country;
    public final String mccMnc;
    public final String applicationBuild;
    /**
     * No argument is checked here. equals and hashCode call methods on every field, so any null
     * passed in makes them throw NullPointerException.
     */
    public AndroidClientInfo(Integer sdkVersion, String model, String hardware, String device, String product, String osBuild, String manufacturer, String fingerprint, String locale, String country, String mccMnc, String applicationBuild) {
        this.sdkVersion = sdkVersion;
        this.model = model;
        this.hardware = hardware;
        this.device = device;
        this.product = product;
        this.osBuild = osBuild;
        this.manufacturer = manufacturer;
        this.fingerprint = fingerprint;
        this.locale = locale;
        this.country = country;
        this.mccMnc = mccMnc;
        this.applicationBuild = applicationBuild;
    }

    @Override
    public final boolean equals(Object o) {
        // The identity check avoids comparing all twelve fields when an instance is compared with
        // itself.
        if (o == this) {
            return true;
        } else if (!(o instanceof ClientInfo)) {
            return false;
        } else {
            ClientInfo clientInfo = (ClientInfo)o;
            AndroidClientInfo other = (AndroidClientInfo)clientInfo;
            // Each nested comparison runs only if the previous one passed. The first field that
            // differs drops through to the final return false.
            if (this.sdkVersion.equals(other.sdkVersion)) {
                if (this.model.equals(other.model)) {
                    if (this.hardware.equals(other.hardware)) {
                        if (this.device.equals(other.device)) {
                            if (this.product.equals(other.product)) {
                                if (this.osBuild.equals(other.osBuild)) {
                                    if (this.manufacturer.equals(other.manufacturer)) {
                                        if (this.fingerprint.equals(other.fingerprint)) {
                                            if (this.locale.equals(other.locale)) {
                                                if (this.country.equals(other.country)) {
                                                    if (this.mccMnc.equals(other.mccMnc)) {
                                                        if (this.applicationBuild.equals(other.applicationBuild)) {
                                                            return true;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Starts from the sdkVersion hash xor 1000003. Then, for each later field, it multiplies
        // by 1000003 and xors in that field's hash, with int overflow wrapping silently. Example:
        // an sdkVersion of 0 hashes to 0, giving 1000003. Multiplying by 1000003 wraps to
        // -721379959, which is then xored with the model hash.
        return (((((((((((this.sdkVersion.hashCode() ^ 1000003) * 1000003 ^ this.model.hashCode()) * 1000003 ^ this.hardware.hashCode()) * 1000003 ^ this.device.hashCode()) * 1000003 ^ this.product.hashCode()) * 1000003 ^ this.osBuild.hashCode()) * 1000003 ^ this.manufacturer.hashCode()) * 1000003 ^ this.fingerprint.hashCode()) * 1000003 ^ this.locale.hashCode()) * 1000003 ^ this.country.hashCode()) * 1000003 ^ this.mccMnc.hashCode()) * 1000003 ^ this.applicationBuild.hashCode();
    }

    @Override
    public final String toString() {
        // The output is the class name followed by the fields in declaration order inside braces.
        // StringBuilder.append prints a null field as the text null, so unlike equals and hashCode
        // this method does not throw on nulls.
        StringBuilder builder = new StringBuilder();
        builder.append("AndroidClientInfo{sdkVersion=");
        builder.append(this.sdkVersion);
        builder.append(", model=");
        builder.append(this.model);
        builder.append(", hardware=");
        builder.append(this.hardware);
        builder.append(", device=");
        builder.append(this.device);
        builder.append(", product=");
        builder.append(this.product);
        builder.append(", osBuild=");
        builder.append(this.osBuild);
        builder.append(", manufacturer=");
        builder.append(this.manufacturer);
        builder.append(", fingerprint=");
        builder.append(this.fingerprint);
        builder.append(", locale=");
        builder.append(this.locale);
        builder.append(", country=");
        builder.append(this.country);
        builder.append("");
        builder.append(this.mccMnc);
        builder.append(", applicationBuild=");
        builder.append(this.applicationBuild);
        builder.append("}");
        return builder.toString();
    }
}
