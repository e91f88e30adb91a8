// A piece of the bundled Unity Ads SDK, written from its callers: a() is a load step posted by DispatchRunnable4 (kind 3); the stand-in Unity SDK loads no ad, so the step has nothing to tell the listener.
package com.unity3d.services.ads;

import com.unity3d.ads.core.domain.InternalLoadListener;

public final class UnityAdsImplementation {
    private UnityAdsImplementation() {
    }

    public static void a(InternalLoadListener listener) {
    }
}
