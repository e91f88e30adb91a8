/*
 * Tells each registered ad-quality init listener that initialization succeeded, skipping null
 * entries. It then empties the reporter's listener set so each listener is notified only once.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;

import java.util.concurrent.CopyOnWriteArraySet;

public final class InitListenerNotifier extends ActivityActionBase {
    public final InitErrorReporter reporter;

    public InitListenerNotifier(InitErrorReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public final void execute() {
        InitErrorReporter reporter = this.reporter;
        for (ISAdQualityInitListener listener : (CopyOnWriteArraySet<ISAdQualityInitListener>) reporter.listeners) {
            if (listener != null) {
                listener.adQualitySdkInitSuccess();
            }
        }
        reporter.listeners.clear();
    }
}
