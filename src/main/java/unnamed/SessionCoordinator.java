/*
 * Holds the five collaborators passed to its constructor in final fields. No method here reads or
 * changes them, so any behaviour lives in whatever code receives this object and uses those
 * fields.
 */
package unnamed;

/**
 * Coordinates the session reporter of an app: its settings, clock and background work.
 */
public final class SessionCoordinator {
    public final AppContextHolder app;
    public final TimeSource timeSource;
    public final SessionSettings settings;
    public final DeferredDispatcher backgroundDispatcher;
    public final ContextElement context;

    public SessionCoordinator(AppContextHolder app, TimeSource timeSource, SessionSettings settings, DeferredDispatcher backgroundDispatcher, ContextElement context) {
        this.app = app;
        this.timeSource = timeSource;
        this.settings = settings;
        this.backgroundDispatcher = backgroundDispatcher;
        this.context = context;
    }
}
