package yads;

import android.os.Bundle;

/**
 * A value of the ads SDK kept as a Bundle; a(bundle) rebuilds it from a copy of the bundle.
 */
public final class d62 implements wu {
    public final Bundle data;

    public d62(Bundle data) {
        this.data = data;
    }

    public static d62 a(Bundle bundle) {
        return new d62(bundle != null ? new Bundle(bundle) : new Bundle());
    }

    @Override
    public Bundle toBundle() {
        return new Bundle(this.data);
    }
}
