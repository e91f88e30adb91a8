package unnamed;

import android.view.View;

/**
 * Takes clicks so that they do not reach the views below, e.g. under the download bar.
 */
public final class NoOpClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
    }
}
