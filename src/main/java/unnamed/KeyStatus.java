package unnamed;

/**
 * The outcome of checking an unlock key. The five errors come first, in the order of the messages
 * the key screen shows for them.
 */
public enum KeyStatus {
    SERVER_ERROR,
    CONNECTION_ERROR,
    DEVICE_ERROR,
    HASH_ERROR,
    KEY_ERROR,
    ALL_ITEMS_UNLOCKED,
    SOME_ITEMS_UNLOCKED
}
