/*
 * Function that treats the first list element as a FiveAdInterface and returns its listener.
 */
package unnamed;

import com.five_corp.ad.FiveAdInterface;

import java.util.ArrayList;

public final class FiveAdListenerExtractor implements FunctionInterface {
    @Override public final Object apply(ArrayList self, DelegatingHandler type) {
        // The second argument is unused, and an empty list throws IndexOutOfBoundsException.
        return ((FiveAdInterface) self.get(0)).getListener();
    }
}
