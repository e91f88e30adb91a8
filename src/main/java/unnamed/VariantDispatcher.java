// A piece of the bundled AndroidX WebKit glue, written from its callers: chosen by kind; kind 29 is the start-up result handed on when WebView start-up was not measured, so every figure is null.
package unnamed;

import androidx.webkit.BlockingStartUpLocation;
import androidx.webkit.WebViewStartUpResult;

import java.util.List;

public final class VariantDispatcher implements WebViewStartUpResult {
    public final int kind;

    public VariantDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public Long getTotalTimeInUiThreadMillis() {
        return null;
    }

    @Override
    public Long getMaxTimePerTaskInUiThreadMillis() {
        return null;
    }

    @Override
    public List<BlockingStartUpLocation> getBlockingStartUpLocations() {
        return null;
    }
}
