package unnamed;

/**
 * Where the app's session events would be logged; this app reports to production.
 */
public enum SessionLogEnvironment {
    LOG_ENVIRONMENT_PROD
}
