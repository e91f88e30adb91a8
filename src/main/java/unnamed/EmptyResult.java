package unnamed;

/**
 * A conversion that produced nothing.
 */
public final class EmptyResult extends ConvertResult {
    @Override
    public String toString() {
        return "EmptyResult";
    }
}
