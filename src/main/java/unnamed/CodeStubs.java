package unnamed;

/**
 * Marks a branch of decompiled code whose body could not be recovered. Reaching it is an error.
 */
public final class CodeStubs {
    private CodeStubs() {
    }

    public static void fail() {
        throw new UnsupportedOperationException("This code path was not recovered");
    }
}
