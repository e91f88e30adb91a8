package dramerex;

/** A piece of the bundled ad SDK, written from its callers: who owns an ad session's impressions or media. */
public enum xh2 {
    NATIVE,
    NONE
}
