package unnamed;

/**
 * Told about text auto-sizing; the sizing code reaches what it needs through the callback's
 * target.
 */
public interface AutoSizeCallback {
}
