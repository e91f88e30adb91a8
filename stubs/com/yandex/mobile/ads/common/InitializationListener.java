// Stand-in for the Yandex Mobile Ads SDK, which is not served here: the initialization callback.
package com.yandex.mobile.ads.common;

public interface InitializationListener {

    void onInitializationCompleted();
}
