package unnamed;

/**
 * The ad request a key or signal is made for.
 */
public final class AdRequestInfo {
    /** The format's number (as the enabled-format lists name it, e.g. "2"). */
    public final int adFormat;
    /** The ad unit the request is for, when known. */
    public String adUnitId;

    public AdRequestInfo(int adFormat) {
        this.adFormat = adFormat;
    }
}
