/*
 * Returns the last URL of the TJSplitWebView passed as first argument.
 */
package unnamed;

import com.tapjoy.TJSplitWebView;

import java.util.ArrayList;

public final class LastUrlFunction implements FunctionInterface {
    @Override
    public final Object execute(ArrayList args, DelegatingHandler delegatingHandler) {
        return ((TJSplitWebView) args.get(0)).getLastUrl();
    }
}
