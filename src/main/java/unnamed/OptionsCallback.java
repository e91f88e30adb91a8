package unnamed;

/**
 * What the export options dialog asks of its screen.
 */
public interface OptionsCallback {
    void onFilterClicked();

    /**
     * A locked filter was picked.
     */
    void onFilterLocked();

    void onMusicClicked();

    boolean isPurchaseInProgress();

    void startPurchase();

    void onDismissed();
}
