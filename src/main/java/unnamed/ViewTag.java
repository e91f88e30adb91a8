/*
 * Pairs a fixed tag object, which is null by default, with a View field that can be assigned
 * later.
 */
package unnamed;

import android.view.View;

public final class ViewTag {

    public final Object tag;

    public View view;

    public ViewTag() {
        this.tag = null;
    }

    public ViewTag(final Object tag) {
        this.tag = tag;
    }
}
