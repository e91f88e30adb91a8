package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The pro dialog's main button: kind 1 asks the host to buy (or start the trial of) the offer,
 * kind 0 opens the store's subscription management for this app.
 */
public final class TrialButtonClickListener implements View.OnClickListener {

    public final ProDialog dialog;
    public final int kind;

    public TrialButtonClickListener(ProDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    /** Opens the store's page where the user manages this app's subscriptions. */
    public static void openSubscriptionManagement(Context context) {
        Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions?package=" + context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger3.warn("ProDialog", "No app can open the subscriptions page");
        }
    }

    @Override
    public final void onClick(View v) {
        if (kind == 0) {
            openSubscriptionManagement(dialog.getContext());
        } else if (dialog.host != null) {
            dialog.host.callback.onPurchaseRequested(dialog);
        }
    }
}
