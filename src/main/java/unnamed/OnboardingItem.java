package unnamed;

/**
 * One onboarding page: a looping raw video, a still image shown until the video is ready, a title
 * and a subtitle. A value of 0 means the page has none. A first page with no video is the video
 * selector page.
 */
public final class OnboardingItem {
    public final int videoRes;
    public final int imageRes;
    public final int titleRes;
    public final int subtitleRes;

    public OnboardingItem(int videoRes, int imageRes, int titleRes, int subtitleRes) {
        this.videoRes = videoRes;
        this.imageRes = imageRes;
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
    }
}
