package unnamed;

/**
 * What a key's material is: a secret shared by both sides, the private or the public half of a
 * key pair, or a key held in a remote key management service.
 */
public enum KeyMaterialKind {
    UNKNOWN_KEYMATERIAL,
    SYMMETRIC,
    ASYMMETRIC_PRIVATE,
    ASYMMETRIC_PUBLIC,
    REMOTE
}
