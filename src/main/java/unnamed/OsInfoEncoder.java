/*
 * Encoder that writes an OperatingSystemInfo into an EncoderContext as four named fields. platform
 * is written as an int, version and buildVersion through add, and jailbroken as a boolean. A
 * single shared INSTANCE and the FieldKey constants are each created once, when the class loads.
 */
package unnamed;

import java.io.IOException;

public final class OsInfoEncoder implements ValueEncoder {
    public static final OsInfoEncoder INSTANCE;
    public static final FieldKey PLATFORM_KEY = FieldKey.of("platform");
    public static final FieldKey VERSION_KEY = FieldKey.of("version");
    public static final FieldKey BUILD_VERSION_KEY = FieldKey.of("buildVersion");
    public static final FieldKey JAILBROKEN_KEY = FieldKey.of("jailbroken");

    static {
        INSTANCE = new OsInfoEncoder();
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        OperatingSystemInfo info = (OperatingSystemInfo) value;
        EncoderContext encoderContext = (EncoderContext) context;
        // The value must be an OperatingSystemInfoImpl; any other OperatingSystemInfo throws
        // ClassCastException before anything is written.
        int platform = ((OperatingSystemInfoImpl) info).platform;
        encoderContext.addInt(PLATFORM_KEY, platform);
        OperatingSystemInfoImpl infoImpl = (OperatingSystemInfoImpl) info;
        String version = infoImpl.version;
        encoderContext.add(VERSION_KEY, version);
        encoderContext.add(BUILD_VERSION_KEY, infoImpl.buildVersion);
        encoderContext.addBoolean(JAILBROKEN_KEY, infoImpl.jailbroken);
    }
}
