package unnamed;

/**
 * Markers a suspending call returns or keeps instead of a value.
 */
public enum SuspensionMarker {

    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED;
}
