/*
 * Function that ignores its arguments and handler and returns Chartboost.isWebViewEnabled().
 */
package unnamed;

import com.chartboost.sdk.Chartboost;

import java.util.ArrayList;

public final class WebViewEnabledFunction implements FunctionInterface {
    @Override
    public final Object invoke(ArrayList arguments, DelegatingHandler delegatingHandler) {
        return Chartboost.isWebViewEnabled();
    }
}
