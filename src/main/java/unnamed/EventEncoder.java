package unnamed;

import java.io.IOException;

/**
 * Writes a ReportEvent into an EncoderContext as six named fields, using one shared stateless
 * INSTANCE and fixed FieldKey constants.
 */
public final class EventEncoder implements ValueEncoder {
    public static final EventEncoder INSTANCE = new EventEncoder();
    public static final FieldKey APP_KEY = FieldKey.of("app");
    public static final FieldKey DEVICE_KEY = FieldKey.of("device");
    public static final FieldKey LOG_KEY = FieldKey.of("log");
    public static final FieldKey ROLLOUTS_KEY = FieldKey.of("rollouts");
    public static final FieldKey TIMESTAMP_KEY = FieldKey.of("timestamp");
    public static final FieldKey TYPE_KEY = FieldKey.of("type");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The argument must be a ReportEventImpl, since every field is read through that cast. Any
        // other ReportEvent throws ClassCastException at the first write.
        ReportEvent event = (ReportEvent) obj;
        EncoderContext context = (EncoderContext) obj2;
        // Timestamp is the only field written with addLong. The rest go through the general add,
        // in the order timestamp, type, app, device, log, rollouts.
        context.addLong(TIMESTAMP_KEY, ((ReportEventImpl) event).timestamp);
        context.add(TYPE_KEY, ((ReportEventImpl) event).type);
        context.add(APP_KEY, ((ReportEventImpl) event).app);
        context.add(DEVICE_KEY, ((ReportEventImpl) event).device);
        context.add(LOG_KEY, ((ReportEventImpl) event).log);
        context.add(ROLLOUTS_KEY, ((ReportEventImpl) event).rollouts);
    }
}
