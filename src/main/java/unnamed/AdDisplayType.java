package unnamed;

/**
 * How a promoted app is shown: in the ads window, or as a full-width banner.
 */
public enum AdDisplayType {

    WINDOW,
    BANNERFULL;
}
