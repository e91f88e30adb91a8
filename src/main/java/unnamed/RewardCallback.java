package unnamed;

/**
 * The handler of one show request of a RewardedAdLoader2, told how the loader's ad loads end
 * while the request waits: failed (onAdFailed) or an ad is in (onAdLoaded).
 */
public final class RewardCallback {
    public final DialogHandler handler;

    public RewardCallback(DialogHandler handler) {
        this.handler = handler;
    }

    /** A load of the loader failed. */
    public void onLoadFailed(RewardedAdLoader2 loader) {
        handler.onAdFailed(loader);
    }

    /** The loader has an ad. */
    public void onLoaded(RewardedAdLoader2 loader) {
        handler.onAdLoaded(loader);
    }
}
