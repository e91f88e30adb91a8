package unnamed;

/**
 * Stands where a hidden-string decoder was. The hidden strings are not decoded here: there is no
 * decoder. decode gives an empty string for any input.
 */
public final class StringCodec {
    private StringCodec() {
    }

    public static String decode(Integer[] encoded) {
        return "";
    }
}
