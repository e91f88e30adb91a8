package unnamed;

import java.io.IOException;

/**
 * Encodes a SessionStartEvent as three named fields through one shared INSTANCE and fixed FieldKey
 * constants.
 */
public final class SessionStartEncoder implements ValueEncoder {
    public static final SessionStartEncoder INSTANCE;

    public static final FieldKey EVENT_TYPE_KEY;
    public static final FieldKey SESSION_DATA_KEY;
    public static final FieldKey APPLICATION_INFO_KEY;

    @Override
    public final void encode(Object value, Object writer) throws IOException {
        final SessionStartEvent writable = (SessionStartEvent) value;
        final EncoderContext encoderContext = (EncoderContext) writer;
        // The event type is always the constant SESSION_START, whatever the input holds. Only
        // session data and application info come from the event.
        encoderContext.add(EVENT_TYPE_KEY, SessionEventType.SESSION_START);
        encoderContext.add(SESSION_DATA_KEY, writable.sessionData);
        encoderContext.add(APPLICATION_INFO_KEY, writable.applicationInfo);
    }

    static {
        // INSTANCE is built before the keys. This is harmless because the constructor reads none
        // of them and encode runs only after class init.
        INSTANCE = new SessionStartEncoder();
        EVENT_TYPE_KEY = FieldKey.of("eventType");
        SESSION_DATA_KEY = FieldKey.of("sessionData");
        APPLICATION_INFO_KEY = FieldKey.of("applicationInfo");
    }
}
