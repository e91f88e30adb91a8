/*
 * One listener class serves every button of the pro dialog, and its kind picks the action. Each
 * click reads the dialog through the binder's host when the click happens.
 */
package unnamed;

import android.view.View;

/**
 * Clicks in the pro dialog's layout: 0 back, 1 restore purchases, 2 the cancel button ("no
 * thanks"), 3 open the details (terms) panel, 4 back from the details panel.
 */
public final class ProMenuClickListener implements View.OnClickListener {

    public final ProMenuLayoutBinder binder;
    public final int kind;

    public ProMenuClickListener(ProMenuLayoutBinder binder, int kind) {
        this.binder = binder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        ProDialog dialog = binder.host;
        switch (kind) {
            // Back and cancel both close the dialog: through its host when one is attached, or
            // else by dismissing the dialog itself.
            case 0:
            case 2:
                if (dialog.host != null) {
                    dialog.host.close();
                } else {
                    dialog.dismiss();
                }
                return;
            case 1:
                // Without a host, a restore click does nothing.
                if (dialog.host != null) {
                    dialog.host.callback.onRestoreRequested(dialog);
                }
                return;
            case 3:
                dialog.detailsContainer.setVisibility(View.VISIBLE);
                dialog.contentContainer.setVisibility(View.INVISIBLE);
                return;
            // Kind 4, and any other value, lands here and shows the content panel again. INVISIBLE
            // keeps the hidden panel's layout space.
            default:
                dialog.detailsContainer.setVisibility(View.INVISIBLE);
                dialog.contentContainer.setVisibility(View.VISIBLE);
        }
    }
}
