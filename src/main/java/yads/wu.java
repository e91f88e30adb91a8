package yads;

import android.os.Bundle;

/**
 * A value of the ads SDK that is kept as a Bundle.
 */
public interface wu {
    Bundle toBundle();
}
