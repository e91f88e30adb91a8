package unnamed;

/**
 * The ad request a key or signal is made for.
 */
public final class AdRequestInfo {
    /** The format's number (as the enabled-format lists name it, e.g. "2"). */
    public final int adFormat;

    public AdRequestInfo(int adFormat) {
        this.adFormat = adFormat;
    }
}
