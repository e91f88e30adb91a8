/*
 * Wraps a Chartboost delegate so it can be passed on as a ChartboostDelegate, while getDelegate
 * still returns the wrapped instance.
 */
package unnamed;

import com.chartboost.sdk.ChartboostDelegate;

public final class ChartboostDelegateWrapper extends ChartboostDelegate implements DelegateHolder {
    public final ChartboostDelegate delegate;

    public ChartboostDelegateWrapper(ChartboostDelegate chartboostDelegate) {
        this.delegate = chartboostDelegate;
    }

    @Override // unnamed.DelegateHolder
    public final Object getDelegate() {
        return this.delegate;
    }
}
