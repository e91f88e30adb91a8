package unnamed;

/**
 * What starts app sessions: clocks, the app's details, where the session is kept and who is told.
 */
public final class SessionComponent {
    public final Clock clock;
    public final TimeSource timeSource;
    public final AppSessionInfo appInfo;
    public final SessionRepository repository;
    public final SessionNotifier notifier;

    public SessionComponent(Clock clock, TimeSource timeSource, AppSessionInfo appInfo, SessionRepository repository, SessionNotifier notifier) {
        this.clock = clock;
        this.timeSource = timeSource;
        this.appInfo = appInfo;
        this.repository = repository;
        this.notifier = notifier;
    }
}
