package unnamed;

/**
 * A listener whose job is chosen by kind; delegate is what it reports to.
 */
public final class ListenerHub {
    public final Object delegate;
    public final int kind;

    public ListenerHub(Object delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }
}
