package unnamed;

/**
 * A group of values handed on together; each user reads the slots it filled.
 */
public final class ObjectTuple {
    public Object third;
    public Object fourth;
    public Object sixth;
}
