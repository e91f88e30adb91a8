package unnamed;

/**
 * The HD choice: go on in SD, or watch an ad to get HD.
 */
public interface HdChoiceListener {
    void onContinueSd();

    void onWatchAd();
}
