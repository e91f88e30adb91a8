package unnamed;

/**
 * A value read to make sure the static set-up has run.
 */
public final class StaticInit {
    public static final int value = 0;

    private StaticInit() {
    }
}
