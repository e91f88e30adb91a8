/*
 * Callback that receives one result value as an untyped Object.
 */
package unnamed;

public interface ResultListener2 {
    void onResult(Object value);
}
