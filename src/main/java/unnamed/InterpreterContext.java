package unnamed;

/**
 * A context handed along: the pager it works on, or the caller that resolves script values.
 */
public final class InterpreterContext {
    public Object pager;
    public Object caller;
}
