package unnamed;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.mobile.bizo.videolibrary.BaseActivity;

/**
 * Told when the billing connection of activity is set up (TaskRunnable4 kind 6 handles it) or
 * lost.
 */
public final class BillingSetupListener implements BillingClientStateListener {
    public final BaseActivity activity;

    public BillingSetupListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        new TaskRunnable4(this, billingResult, false, 6).run();
    }

    @Override
    public void onBillingServiceDisconnected() {
        activity.billingAvailable = false;
    }
}
