package unnamed;

/**
 * The speed editor's configuration, kept in ReverseSpeedEditorActivity.speedConfig. Callers only
 * read the static field, so the class carries no state of its own yet.
 */
public final class SpeedEditorConfig {
}
