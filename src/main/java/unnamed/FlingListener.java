/*
 * Abstract callback that receives two fling velocities and returns a boolean result.
 */
package unnamed;

public abstract class FlingListener {
    public abstract boolean onFling(final int velocityX, final int velocityY);
}
