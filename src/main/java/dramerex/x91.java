package dramerex;

/** A piece of the bundled ad SDK, written from its callers: an ad session's impression type. */
public enum x91 {
    DEFINED_BY_JAVASCRIPT
}
