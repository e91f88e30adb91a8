/*
 * Returns the Chartboost SDK's current delegate, ignoring both the argument list and the handler
 * passed in.
 */
package unnamed;

import com.chartboost.sdk.Chartboost;

import java.util.ArrayList;

public final class ChartboostDelegateSource implements FunctionInterface {
    @Override
    public final Object provide(ArrayList arrayList, DelegatingHandler delegatingHandler) {
        return Chartboost.getDelegate();
    }
}
