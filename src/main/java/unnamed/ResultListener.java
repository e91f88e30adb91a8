/*
 * Single-method callback that receives one MathUtil value through onResult.
 */
package unnamed;

public interface ResultListener {
    void onResult(MathUtil result);
}
