package yads;

import android.os.Bundle;

/**
 * Rebuilds a value of the ads SDK from its Bundle.
 */
public interface vu {
    wu a(Bundle bundle);
}
