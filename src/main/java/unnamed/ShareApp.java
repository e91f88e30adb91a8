package unnamed;

import com.mobile.bizo.reverse.R;

/**
 * The sibling apps the result player offers to take the video further (the controller's app0 and
 * app1 buttons). The one that is this app is left out of the offer.
 */
public enum ShareApp {
    REVERSE("com.mobile.bizo.reverse", R.string.reverse_ad_name, R.drawable.reverse_ad_icon),
    VOICE_CHANGER("com.mobile.bizo.videovoicechanger", R.string.native_ad_voice_changer_title, R.drawable.native_ad_voice_changer_icon),
    VIDEO_FILTERS("com.example.videofilters", R.string.videofilters_ad_name, R.drawable.videofilters_ad_icon);

    public final String packageName;
    /** String resource of the button's text. */
    public final int label;
    public final int backgroundResource;

    ShareApp(String packageName, int label, int backgroundResource) {
        this.packageName = packageName;
        this.label = label;
        this.backgroundResource = backgroundResource;
    }
}
