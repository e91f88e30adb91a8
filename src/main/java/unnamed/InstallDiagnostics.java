package unnamed;

/**
 * Told what a profile install found and how it ended (a result code with an optional detail, e.g.
 * the exception).
 */
public interface InstallDiagnostics {
    void onProfileCompressed();

    void onResult(int code, Object detail);
}
