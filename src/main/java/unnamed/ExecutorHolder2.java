package unnamed;

import android.content.Context;

/**
 * The measurement service's shared parts for one app process: its log, worker thread, event
 * helper, preferences, clock, configuration and the client of the remote measurement service.
 */
public final class ExecutorHolder2 {
    public final Context context;
    public final TaskLogger logger;
    public final TaskRunner runner;
    /**
     * The same worker as runner.
     */
    public final TaskRunner scheduler;
    public final EventHelper helper;
    public final MeasurementPrefs prefs;
    public final Clock clock = Clock.INSTANCE;
    public final Config config = new Config();
    public boolean enabled = true;
    private final ServiceClient client;

    public ExecutorHolder2(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.logger = new TaskLogger("FA");
        this.runner = new TaskRunner("Measurement Worker");
        this.scheduler = runner;
        this.helper = new EventHelper(this);
        this.prefs = new MeasurementPrefs(this.context.getSharedPreferences("com.google.android.gms.measurement.prefs", 0));
        this.client = new ServiceClient(this);
    }

    /**
     * Throws when a component the caller needs was not created.
     */
    public static void ensureInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkLogger(TaskLogger logger) {
        ensureInitialized(logger);
    }

    public static void checkHelper(EventHelper helper) {
        ensureInitialized(helper);
    }

    public static void ensureRunnerInitialized(TaskRunner runner) {
        ensureInitialized(runner);
    }

    public static void ensurePrefsInitialized(MeasurementPrefs prefs) {
        ensureInitialized(prefs);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isDisabled() {
        return !enabled;
    }

    public ServiceClient getClient() {
        return client;
    }

    public ServiceClient serviceClient() {
        return client;
    }
}
