package yads;

import android.os.Bundle;

/**
 * A value of the ads SDK kept as a Bundle; b(bundle) rebuilds it from a copy of the bundle.
 */
public final class cv4 implements wu {
    public final Bundle data;

    public cv4(Bundle data) {
        this.data = data;
    }

    public static cv4 b(Bundle bundle) {
        return new cv4(bundle != null ? new Bundle(bundle) : new Bundle());
    }

    @Override
    public Bundle toBundle() {
        return new Bundle(this.data);
    }
}
