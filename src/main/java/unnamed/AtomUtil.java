package unnamed;

/**
 * Fields of MP4 box headers.
 */
public final class AtomUtil {
    private AtomUtil() {
    }

    /** The version, the top byte of a full box's version-and-flags word. */
    public static int parseFullAtomVersion(int fullAtomHeader) {
        return (fullAtomHeader >>> 24) & 0xFF;
    }

    /** The flags, the low 24 bits of a full box's version-and-flags word. */
    public static int parseFullAtomFlags(int fullAtomHeader) {
        return fullAtomHeader & 0x00FFFFFF;
    }
}
