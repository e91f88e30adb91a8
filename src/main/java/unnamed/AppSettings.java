package unnamed;

/**
 * Settings the app received from its server, as used when sending crash reports.
 */
public final class AppSettings {
}
