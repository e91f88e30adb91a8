package dramerex;

/** A piece of the bundled ad SDK, written from its callers: an ad session's creative type. */
public enum l40 {
    DEFINED_BY_JAVASCRIPT
}
