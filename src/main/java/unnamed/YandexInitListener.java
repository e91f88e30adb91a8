package unnamed;

import com.yandex.mobile.ads.common.InitializationListener;

/**
 * Told when the Yandex SDK has initialized (kind 0): the work queued by
 * YandexSdkInitializer.runAfterYandexInit runs.
 */
public final class YandexInitListener implements InitializationListener {
    public final int kind;

    public YandexInitListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onInitializationCompleted() {
        if (kind == 0) {
            YandexSdkInitializer.runPendingRunnables();
        }
    }
}
