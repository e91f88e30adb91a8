package unnamed;

import android.content.Context;

/**
 * Shows an ad using the given context.
 */
public interface AdDisplayer {
    /**
     * Receives the context at show time. Nothing reports whether an ad was shown.
     */
    void showAd(Context context);
}
