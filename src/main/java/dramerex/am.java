package dramerex;

/**
 * Two parts held together: the view and root state builders, or (b) the queue states are sent
 * through.
 */
public final class am {
    public final Object a;
    public final Object b;

    public am(Object a, Object b) {
        this.a = a;
        this.b = b;
    }
}
