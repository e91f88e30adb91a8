package dramerex;

/** A piece of the bundled ad SDK, written from its callers: the kinds of encryption key. */
public enum y11 {
    AD_RESPONSE_ENCRYPTION_KEY
}
