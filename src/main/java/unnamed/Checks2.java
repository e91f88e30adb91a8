package unnamed;

import java.util.HashMap;

/**
 * The measurement service's engine for one process: it stores events, queues uploads and keeps
 * conditional user properties. hub holds the shared parts (log, worker, configuration).
 */
public final class Checks2 {
    public final ExecutorHolder2 hub;
    public final EventDatabase database;
    public final Transport transport;
    private final HashMap<String, Long> backoffUntil = new HashMap<>();
    private final HashMap<String, ConditionalPropertyData> conditionalProperties = new HashMap<>();

    public Checks2(ExecutorHolder2 hub) {
        this.hub = hub;
        this.database = new EventDatabase(hub.context, hub, this);
        this.transport = new Transport();
    }

    /**
     * Throws when a component the caller needs was not created.
     */
    public static void checkInit(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not initialized");
        }
    }

    public void ensureSetup() {
        checkInit(database);
    }

    public void ensureInitialized() {
        checkInit(transport);
    }

    /**
     * Checks that the engine is set up and that the call runs on its worker thread.
     */
    public void ensureReady() {
        ensureSetup();
        ensureInitialized();
        hub.runner.checkOnThread();
    }

    /**
     * The worker the engine runs on.
     */
    public TaskRunner getService() {
        return hub.runner;
    }

    public TaskRunner worker() {
        return hub.runner;
    }

    public Config getConfig() {
        return hub.config;
    }

    public TaskLogger getLogger() {
        return hub.logger;
    }

    public Clock getClock() {
        return hub.clock;
    }

    public EventHelper getEventHelper() {
        return hub.helper;
    }

    /**
     * Whether uploads may go to url now, i.e. it is not in a backoff after failed uploads.
     */
    public boolean canUploadTo(String appId, String url) {
        Long until = backoffUntil.get(url);
        return until == null || System.currentTimeMillis() >= until;
    }

    /**
     * Stores the event under name for this app.
     */
    public void dispatch(String name, OriginParams event) {
        database.saveEvent(hub.context.getPackageName(), event.timestamp, name, null);
    }

    /**
     * The app appId if it is this one, else null.
     */
    public AppInfo loadApp(String appId) {
        return appId.equals(hub.context.getPackageName()) ? new AppInfo(appId) : null;
    }

    public void setConditional(ConditionalPropertyData property, AppInfo app) {
        synchronized (conditionalProperties) {
            conditionalProperties.put(app.appId + "/" + property.userProperty.name, property);
        }
    }

    public void clearConditional(ConditionalPropertyData property, AppInfo app) {
        synchronized (conditionalProperties) {
            conditionalProperties.remove(app.appId + "/" + property.userProperty.name);
        }
    }
}
