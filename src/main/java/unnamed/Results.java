package unnamed;

/**
 * Results of a suspending call: a value, or a failure that holds its exception.
 */
public final class Results {
    private Results() {
    }

    /** The failure result holding {@code exception} (kotlin.Result's representation). */
    public static Object createFailure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
