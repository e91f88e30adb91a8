/*
 * Mutable box for one int, letting several callers read and update a shared value.
 */
package unnamed;

public final class IntHolder {
    public int value;
}
