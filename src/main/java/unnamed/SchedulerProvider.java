/*
 * Builds a fixed set of shared providers once, during static initialization, each wrapping a
 * SchedulerFactory in a delegate chosen for the runtime. When PlatformCheck.isAndroid is true, the
 * delegate is ObjectHolder2 with 20. Otherwise, a java.vendor of "The Android Project" selects
 * RefreshCallback, and any other vendor selects ListenerHub, both with 18.
 */
package unnamed;

public final class SchedulerProvider {
    public static final SchedulerProvider defaultInstance;
    public static final SchedulerProvider cryptoInstance;
    public static final SchedulerProvider secondaryInstance;
    public static final SchedulerProvider tertiaryInstance;
    public static final SchedulerProvider v22Instance;
    public static final SchedulerProvider v22AltInstance;
    public final SchedulerDelegate delegate;

    static {
        defaultInstance = new SchedulerProvider(new BufferPool(21));
        cryptoInstance = new SchedulerProvider(new ApiSchedulerFactory(23));
        secondaryInstance = new SchedulerProvider(new BufferPool(23));
        tertiaryInstance = new SchedulerProvider(new CompatSchedulerFactory(23));
        new SchedulerProvider(new ApiSchedulerFactory(22));
        v22Instance = new SchedulerProvider(new BufferPool(22));
        v22AltInstance = new SchedulerProvider(new CompatSchedulerFactory(22));
    }

    public SchedulerProvider(SchedulerFactory schedulerFactory) {
        if (PlatformCheck.isAndroid()) {
            this.delegate = new ObjectHolder2(schedulerFactory, 20);
        } else {
            String property = System.getProperty("java.vendor");
            if ("The Android Project".equals(property)) {
                this.delegate = new RefreshCallback(schedulerFactory, 18);
            } else {
                this.delegate = new ListenerHub(schedulerFactory, 18);
            }
        }
    }
}
