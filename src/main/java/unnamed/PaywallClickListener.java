/*
 * Routes a click to the ReverseProDialog according to the kind fixed at construction, so each
 * paywall view gets its own instance; every kind above 3 acts as restore.
 */
package unnamed;

import android.view.View;

/**
 * Clicks on the reverse paywall: 0 the weekly plan card, 1 the lifetime plan card, 2 the main
 * call-to-action, 3 manage the subscription, 4 restore purchases.
 */
public final class PaywallClickListener implements View.OnClickListener {

    public final ReverseProDialog dialog;
    public final int kind;

    public PaywallClickListener(ReverseProDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // The first argument tells the two plan cards apart: false here for the weekly
                // card, true for the lifetime card.
                dialog.selectPlan(false, true);
                return;
            case 1:
                dialog.selectPlan(true, true);
                return;
            case 2:
                dialog.onCtaClick();
                return;
            case 3:
                TrialButtonClickListener.openSubscriptionManagement(dialog.getContext());
                return;
            // The restore event is always logged, but the request reaches the host's callback only
            // when a host is set.
            default:
                dialog.logEvent("paywall_restore_click");
                if (dialog.host != null) {
                    dialog.host.callback.onRestoreRequested(dialog);
                }
        }
    }
}
