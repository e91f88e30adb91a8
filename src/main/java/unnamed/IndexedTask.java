package unnamed;

/**
 * Work on a target, chosen by index: 23 starts loading a YandexRewardedAd (run once the Yandex
 * SDK is initialized).
 */
public final class IndexedTask implements Runnable {
    public final Object target;
    public final int index;

    public IndexedTask(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void run() {
        switch (index) {
            case 23:
                ((YandexRewardedAd) target).loadAd();
                return;
            default:
                throw new IllegalArgumentException("Unknown IndexedTask index " + index);
        }
    }
}
