/*
 * Sets the listener at index 1 of parameters as the video listener of the TJPlacement at index 0
 * and returns null; the handler is unused.
 */
package unnamed;

import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementVideoListener;

import java.util.ArrayList;

public final class VideoListenerBinder implements FunctionInterface {
    @Override
    public final Object invoke(ArrayList parameters, DelegatingHandler invocationHandler) {
        TJPlacement placement = (TJPlacement) parameters.get(0);
        placement.setVideoListener((TJPlacementVideoListener) parameters.get(1));
        return null;
    }
}
