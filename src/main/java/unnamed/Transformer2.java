/*
 * A one-method interface that turns an Input into a Result.
 */
package unnamed;

public interface Transformer2 {
    Result transform(Input input);
}
