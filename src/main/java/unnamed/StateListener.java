package unnamed;

/**
 * Told of state and mode changes; isActive tells whether it still wants them.
 */
public interface StateListener {
    void onStateChanged(int state);

    void onModeChanged(int mode);

    boolean isActive();
}
