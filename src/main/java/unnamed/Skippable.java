/*
 * Lets a type report being skipped; by default it never is.
 */
package unnamed;

public interface Skippable {
    default boolean isSkipped() {
        return false;
    }
}
