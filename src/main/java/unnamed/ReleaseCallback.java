package unnamed;

/**
 * Reports the default display to a holder until released.
 */
public interface ReleaseCallback {
    void applyDisplay(DisplayHolder displayHolder);

    void onRelease();
}
