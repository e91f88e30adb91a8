/*
 * A callback interface that receives a single int value.
 */
package unnamed;

public interface IntListener {

    public void onValue(int value);
}
