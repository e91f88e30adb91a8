// A piece of the bundled Unity Ads SDK, written from its callers: the SDK's own listener of a load; its callers read no member of it.
package com.unity3d.ads.core.domain;

public interface InternalLoadListener {
}
