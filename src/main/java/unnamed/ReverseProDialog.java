/*
 * Paywall dialog built on ProDialog that offers a weekly subscription and a lifetime purchase.
 * onViewCreated binds the plan views and restores the lifetime price and trial flag from shared
 * preferences. loadBillingDetails then overwrites those values from the billing product details of
 * the enclosing BillingActivity and saves them back. selectPlan records the chosen card and calls
 * refreshPrices and updateTrialButton, which rewrite every price, term and call-to-action text
 * from lifetimeSelected, trialAvailable, trialDays and the two price strings. onCtaClick starts
 * the purchase that matches the selected plan.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.ProductDetails;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.mobile.bizo.billing.BillingActivity;
import com.mobile.bizo.reverse.R;
import com.mobile.bizo.reverse.ReverseApp;
import com.mobile.bizo.videolibrary.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class ReverseProDialog extends ProDialog {

    private static final String TAG = "ReverseProDialog";
    private static final String PREFS = "reversePreferences";
    private static final String PREF_LIFETIME_PRICE = "lifetimePrice";
    private static final String PREF_TRIAL = "weeklyTrialAvailable";
    /**
     * Retry delays in milliseconds. onViewCreated posts its task after the first one, 1500 ms,
     * when no lifetime price is known yet.
     */
    public static final long[] PAYWALL_DELAYS_MS = new long[]{1500L, 4000L, 8000L};
    /**
     * Bound to the main looper so delayed tasks run on the UI thread; dismiss removes everything
     * still queued on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Rows that bindInfo shows in place of the inherited infoLines when this array is non-empty.
     */
    public final String[] fallbackProducts;
    public View plansContainer;
    public View weeklyCard;
    public View lifetimeCard;
    public TextView weeklyPriceView;
    public TextView weeklyBadgeView;
    public TextView lifetimePriceView;
    public TextView trialTextView;
    public TextView billingDisclosureView;
    /**
     * Formatted lifetime price. Null or empty means unknown, and the views then show the
     * unavailable text instead.
     */
    public String lifetimePrice;
    public boolean trialAvailable;
    /**
     * Trial length used in the texts. It stays 3 unless billing reports a free phase whose period
     * parses to a positive day count.
     */
    public int trialDays = 3;
    /**
     * True when the lifetime card is chosen. It takes precedence over the trial state in every
     * text choice.
     */
    public boolean lifetimeSelected;

    public ReverseProDialog(BaseActivity host, String[] products, String[] fallbackProducts, boolean variant, String priceLabel, Bundle pendingAction) {
        super(host, products, variant, priceLabel, pendingAction);
        this.fallbackProducts = fallbackProducts;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.reverse_paywall;
    }

    @Override
    public final void bindTosText() {
        // The inherited text is set first and then replaced by this dialog's numbered terms.
        super.bindTosText();
        this.updateTosText();
    }

    @Override
    public final void dismiss() {
        // Clears the pending price retry so it cannot run against a dismissed dialog.
        this.handler.removeCallbacksAndMessages(null);
        super.dismiss();
    }

    @Override
    public final void bindInfo() {
        // A null or empty fallback array falls back to infoLines.
        String[] products = this.fallbackProducts;
        if (products == null || products.length <= 0) {
            products = this.infoLines;
        }

        this.bindInfoRows(products);
    }


    @Override
    public final void startPromoVideo() {
        // Without a player view there is nowhere to show the video, so no player is created.
        if (this.playerView == null) {
            return;
        }

        try {
            Context context = this.getContext();
            ExoPlayer.Builder builder = new ExoPlayer.Builder(context);
            ExoPlayer createdPlayer = builder.build();
            this.player = createdPlayer;
            this.playerView.setPlayer(createdPlayer);
            this.playerView.setUseController(false);
            ExoPlayer player = this.player;
            context = this.getContext();
            // Points at the raw resource onboarding1 inside this app's own package.
            String uri = "android.resource://" + context.getApplicationInfo().packageName + "/raw/onboarding1";
            player.setMediaItem(MediaItem.fromUri(Uri.parse(uri)));
            // Loops the single item and mutes it.
            this.player.setRepeatMode(Player.REPEAT_MODE_ONE);
            this.player.setVolume(0.0F);
            player = this.player;
            ProDialogVideoListener listener = new ProDialogVideoListener(this, 1);
            player.addListener(listener);
            this.player.prepare();
            this.player.setPlayWhenReady(true);
        } catch (Exception e) {
            // Any failure while building or starting the player is only logged; the paywall still
            // works without the video.
            Logger3.logError(TAG, "Playing paywall video has failed", e);
        }
    }

    /**
     * Views are bound first because loadBillingDetails, selectPlan and the log line all read them
     * or the state loaded just before them.
     */
    @Override
    public final void onViewCreated(View container, Bundle savedInstanceState) {
        plansContainer = findViewById(R.id.paywall_plans);
        weeklyCard = findViewById(R.id.paywall_weekly_card);
        lifetimeCard = findViewById(R.id.paywall_lifetime_card);
        weeklyPriceView = findViewById(R.id.paywall_weekly_price);
        weeklyBadgeView = findViewById(R.id.paywall_weekly_badge);
        lifetimePriceView = findViewById(R.id.paywall_lifetime_price);
        trialTextView = findViewById(R.id.paywall_trial_text);
        billingDisclosureView = findViewById(R.id.paywall_billing_disclosure);

        // start from the cached lifetime price and trial state
        try {
            // Mode 0 is private. A cached price lets the texts show a price before billing details
            // are read.
            SharedPreferences prefs = this.getContext().getSharedPreferences(PREFS, 0);
            this.lifetimePrice = prefs.getString(PREF_LIFETIME_PRICE, null);
            this.trialAvailable = prefs.getBoolean(PREF_TRIAL, false);
        } catch (Throwable e) {
            // prefs unavailable
        }

        // Runs after the cache read so that live billing values win and are written back to the
        // cache.
        this.loadBillingDetails();
        final ReverseProDialog dialog = this;

        View weeklyCard = this.weeklyCard;
        // A card missing from the layout simply gets no listener.
        if (weeklyCard != null) {
            this.weeklyCard.setOnClickListener(new PaywallClickListener(dialog, 0));
        }

        View lifetimeCard = this.lifetimeCard;
        if (lifetimeCard != null) {
            this.lifetimeCard.setOnClickListener(new PaywallClickListener(dialog, 1));
        }

        // Starts on the weekly plan without sending an analytics event, and fills every price
        // text.
        this.selectPlan(false, false);
        StringBuilder message = new StringBuilder("paywall inflated: cards=");

        boolean cardsFound;
        // True only when both plan cards were found in the layout.
        if (this.weeklyCard != null && this.lifetimeCard != null) {
            cardsFound = true;
        } else {
            cardsFound = false;
        }

        message.append(cardsFound).append(", pro=").append(AppUtils.isFullVersion(this.getContext())).append(", trial=").append(this.trialAvailable).append("/").append(this.trialDays);
        message.append(", weekPrice=").append(this.priceLabel).append(", lifePrice=").append(this.lifetimePrice);
        Log.i(TAG, message.toString());
        this.logEvent("paywall_shown");
        // If neither the cache nor billing supplied a lifetime price, a task is scheduled after
        // 1500 ms; dismiss cancels it if it has not run yet.
        if (TextUtils.isEmpty(this.lifetimePrice)) {
            BackgroundTask task = new BackgroundTask(0, 6, this);
            long delay = PAYWALL_DELAYS_MS[0];
            this.handler.postDelayed(task, delay);
        }
    }

    @Override
    public final void refreshState(boolean animate, boolean syncBuy) {
        // Prices are redrawn after the inherited refresh, so this dialog's texts are the last ones
        // set.
        super.refreshState(animate, syncBuy);
        this.refreshPrices();
    }

    @Override
    public final void updateTrialButton() {
        // Without the inherited call-to-action text view there is nothing to update.
        if (primaryActionText == null) {
            return;
        }

        // Full-version users see the manage-subscription button instead of a purchase prompt.
        if (AppUtils.isFullVersion(this.getContext())) {
            this.refreshPrices();
            this.showManageSubscriptionButton();
        } else {
            String text;
            // Lifetime wins over trial. With lifetimeSelected and trialAvailable both true, the
            // lifetime text is shown; otherwise trialDays, for example 3, fills the trial text.
            if (lifetimeSelected) {
                text = this.getContext().getString(R.string.paywall_cta_lifetime);
            } else if (trialAvailable) {
                text = this.getContext().getString(R.string.paywall_cta_trial, trialDays);
            } else {
                text = this.getContext().getString(R.string.paywall_cta_weekly);
            }

            primaryActionText.setText(text);
            ObjectsUtil.setClickListener(new PaywallClickListener(this, 2), primaryActionText);
        }
    }

    @Override
    public final void showManageSubscriptionButton() {
        primaryActionText.setText(R.string.pro_window_manage_sub);
        ObjectsUtil.setClickListener(new PaywallClickListener(this, 3), primaryActionText);
    }

    @Override
    public final void updateBuyButton() {
        super.updateBuyButton();
        // The divider copies the buy button's visibility so both show or hide together. If either
        // view is missing, nothing changes.
        View divider = this.findViewById(R.id.paywall_cancel_divider);
        if (divider != null && this.buyButton != null) {
            divider.setVisibility(this.buyButton.getVisibility());
        }
    }

    @Override
    public final void updatePriceDetails() {
        if (detailsText == null) {
            return;
        }

        // Active subscribers get the HTML-formatted active text; everyone else gets the terms
        // title.
        if (AppUtils.isFullVersion(this.getContext())) {
            Spanned spanned = Html.fromHtml(this.getContext().getString(R.string.pro_window_sub_active));
            detailsText.setText(spanned);
        } else {
            String disclosure = getContext().getString(R.string.pro_window_tos_title);
            detailsText.setText(disclosure);
        }
    }

    @Override
    public final void updateSubscribedLabel() {
        super.updateSubscribedLabel();
        // The status view is wired only when the layout has one.
        if (statusView != null) {
            statusView.setOnClickListener(new PaywallClickListener(this, 4));
        }
    }

    /**
     * An empty price is not written, so a previously cached price survives a failed lookup. The
     * trial flag is always written. apply stores the values asynchronously, and any error is
     * ignored.
     */
    public final void savePrefs() {
        try {
            SharedPreferences.Editor editor = this.getContext().getSharedPreferences(PREFS, 0).edit();
            if (!TextUtils.isEmpty(lifetimePrice)) {
                editor.putString(PREF_LIFETIME_PRICE, lifetimePrice);
            }
            editor.putBoolean(PREF_TRIAL, trialAvailable).apply();
        } catch (Throwable e) {
        }
    }

    /**
     * Follows the ContextWrapper chain through getBaseContext until it reaches a BillingActivity,
     * and returns null if the chain ends without one. The check sits inside the loop because an
     * activity is itself a ContextWrapper.
     */
    public final BillingActivity findBillingActivity() {
        Context context = this.getContext();

        while (context instanceof ContextWrapper) {
            if (context instanceof BillingActivity) {
                return (BillingActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        return context instanceof BillingActivity ? (BillingActivity) context : null;
    }

    public final String getWeeklyPriceOrFallback() {
        // Uses priceLabel when it is non-empty, otherwise the unavailable text.
        String price = this.priceLabel;
        if (!TextUtils.isEmpty(price)) {
            return price;
        }

        return getContext().getString(R.string.paywall_price_unavailable);
    }

    public final String getLifetimePriceOrFallback() {
        if (!TextUtils.isEmpty(this.lifetimePrice)) {
            return lifetimePrice;
        }
        return this.getContext().getString(R.string.paywall_price_unavailable);
    }

    public final void onCtaClick() {
        // The lifetime plan starts the "proversion" purchase, but only when a billing activity is
        // found. The weekly plan asks the host to start the subscription's purchase.
        if (lifetimeSelected) {
            this.logEvent("paywall_cta_click_lifetime");
            BillingActivity billing = findBillingActivity();

            ((ReverseApp) this.getContext().getApplicationContext()).getClass();
            if (billing != null && !TextUtils.isEmpty("proversion")) {
                billing.purchase("proversion", false, null);
                return;
            }
        } else {
            this.logEvent("paywall_cta_click_weekly");
            // The weekly purchase is left to the host's callback; without a host, the click does
            // nothing.
            DialogHost dialogHost = host;
            if (dialogHost != null) {
                dialogHost.callback.onPurchaseRequested(this);
            }
        }
    }

    public final void loadBillingDetails() {
        final BillingActivity billing = this.findBillingActivity();
        // Without a billing activity, the cached values stay in force.
        if (billing == null) {
            return;
        }

        try {
            Map products = billing.productDetailsMap;
            ((ReverseApp) this.getContext().getApplicationContext()).getClass();
            // Only a one-time offer supplies the lifetime price; otherwise the cached or null
            // value is kept.
            ProductDetails lifetimeDetails = (ProductDetails) products.get("proversion");
            if (lifetimeDetails != null && lifetimeDetails.getOneTimePurchaseOfferDetails() != null) {
                this.lifetimePrice = lifetimeDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
            }

            ProductDetails weekDetails = (ProductDetails) products.get("pro_sub_week");
            StringBuilder message = new StringBuilder("billing details: week=");
            boolean found;
            if (weekDetails != null) {
                found = true;
            } else {
                found = false;
            }

            message.append(found).append(", lifetime=");
            if (lifetimeDetails != null) {
                found = true;
            } else {
                found = false;
            }

            message.append(found);
            Log.i(TAG, message.toString());
            if (weekDetails != null) {

                // Picks the offer matching the weekly product's offer tag and scans its pricing
                // phases for the first one priced at 0 micros, which counts as the free trial.
                ProductDetails.SubscriptionOfferDetails details = BillingActivity.findOffer(weekDetails,
                        billing.getOfferTag(weekDetails.getProductId()), true);
                ProductDetails.PricingPhase freePhase = null;
                if (details != null) {
                    Iterator<ProductDetails.PricingPhase> iterator = details.getPricingPhases().getPricingPhaseList().iterator();
                    while (iterator.hasNext()) {
                        ProductDetails.PricingPhase phase = iterator.next();
                        if (phase.getPriceAmountMicros() == 0L) {
                            freePhase = phase;
                            break;
                        }
                    }
                }
                // Resets trialAvailable to false when no free phase is found, even if the cache
                // said true.
                this.trialAvailable = freePhase != null;
                if (freePhase != null) {
                    String period = freePhase.getBillingPeriod();
                    int days = 0;
                    // ISO 8601 period such as "P3D" or "P1W"
                    if (!TextUtils.isEmpty(period) && period.charAt(0) == 'P') {
                        int value = 0;
                        // Digits accumulate into value until the first letter, which sets days and
                        // ends the scan. P3D gives 3, P1W gives 7, P1M gives 30 and P1Y gives 365.
                        // Only the first unit counts, so P1W3D gives 7, and an unknown letter
                        // leaves days at 0.
                        for (int pos = 1; pos < period.length(); ++pos) {
                            char ch = period.charAt(pos);
                            if (ch >= '0' && ch <= '9') {
                                value = value * 10 + (ch - '0');
                                continue;
                            }
                            if (ch == 'D') {
                                days = value;
                            } else if (ch == 'W') {
                                days = value * 7;
                            } else if (ch == 'M') {
                                days = value * 30;
                            } else if (ch == 'Y') {
                                days = value * 365;
                            }
                            break;
                        }
                    }

                    // A zero or unparsable period keeps the earlier trialDays.
                    if (days > 0) {
                        this.trialDays = days;
                    }
                }
            }

            // Saves only after a complete read. An exception anywhere skips the save and is
            // logged.
            this.savePrefs();
        } catch (Throwable e) {
            Logger3.logError(TAG, "Reading billing details has failed", e);
        }
    }


    /**
     * Stores the choice and marks the matching card as selected, then redraws the prices and the
     * call-to-action. track adds an analytics event. Any error is logged rather than thrown.
     */
    public final void selectPlan(boolean lifetime, boolean track) {
        try {
            lifetimeSelected = lifetime;
            if (weeklyCard != null) {
                weeklyCard.setSelected(!lifetime);
            }

            if (lifetimeCard != null) {
                lifetimeCard.setSelected(lifetime);
            }

            this.refreshPrices();
            this.updateTrialButton();
            if (track) {
                this.logEvent(lifetime ? "paywall_plan_selected_lifetime" : "paywall_plan_selected_weekly");
            }
        } catch (Throwable e) {
            Log.e(TAG, "selectPlan failed, lifetime=" + lifetime, e);
        }
    }

    /**
     * Rewrites every price view from the current state, and each view is optional. Visibility 8 is
     * GONE and 0 is VISIBLE, so the plans and the billing disclosure hide for full-version users.
     */
    public final void refreshPrices() {
        Context context = this.getContext();
        boolean isPro = AppUtils.isFullVersion(context);
        View plansContainer = this.plansContainer;
        if (plansContainer != null) {
            plansContainer.setVisibility(isPro ? 8 : 0);
        }

        TextView weekly;
        if (weeklyPriceView != null) {
            weekly = this.weeklyPriceView;
            String base = context.getString(R.string.paywall_weekly_price, this.getWeeklyPriceOrFallback());
            weekly.setText(base);
        }

        if (lifetimePriceView != null) {
            TextView lifetimeView = this.lifetimePriceView;
            String lifetimeText = context.getString(R.string.paywall_lifetime_price, this.getLifetimePriceOrFallback());
            lifetimeView.setText(lifetimeText);
        }

        View badge;
        if (weeklyBadgeView != null) {
            badge = this.weeklyBadgeView;
            // The weekly badge shows only while a trial is available.
            int visibility = this.trialAvailable ? 0 : 8;
            badge.setVisibility(visibility);
        }

        if (trialTextView != null) {
            // Same precedence as the call-to-action: lifetime terms first, then trial terms in
            // yellow with trialDays and the weekly price, otherwise plain weekly terms.
            if (lifetimeSelected) {
                weekly = this.trialTextView;
                String lifetime = context.getString(R.string.paywall_lifetime_terms, this.getLifetimePriceOrFallback());
                weekly.setText(lifetime);

                this.trialTextView.setTextColor(context.getResources().getColor(R.color.paywall_muted));
                this.trialTextView.setBackgroundResource(R.drawable.paywall_terms_bg);
            } else if (this.trialAvailable) {
                weekly = this.trialTextView;
                String base = context.getString(R.string.paywall_trial_terms, trialDays, this.getWeeklyPriceOrFallback());
                weekly.setText(base);
                this.trialTextView.setTextColor(context.getResources().getColor(R.color.paywall_yellow));
                this.trialTextView.setBackgroundResource(R.drawable.paywall_trial_eligible_bg);
            } else {
                weekly = this.trialTextView;
                String weeklyDescription = context.getString(R.string.paywall_weekly_terms, this.getWeeklyPriceOrFallback());
                weekly.setText(weeklyDescription);
                this.trialTextView.setTextColor(context.getResources().getColor(R.color.paywall_muted));
                this.trialTextView.setBackgroundResource(R.drawable.paywall_terms_bg);
            }
        }

        if (this.billingDisclosureView != null) {
            String text;

            // The billing disclosure follows the same three cases as the terms text.
            if (this.lifetimeSelected) {
                weekly = this.billingDisclosureView;
                text = context.getString(R.string.paywall_billing_lifetime, this.getLifetimePriceOrFallback());
                weekly.setText(text);
            } else if (this.trialAvailable) {
                weekly = this.billingDisclosureView;
                text = context.getString(R.string.paywall_billing_trial, trialDays, this.getWeeklyPriceOrFallback());
                weekly.setText(text);
            } else {
                weekly = this.billingDisclosureView;
                String billingWeekly = context.getString(R.string.paywall_billing_weekly, this.getWeeklyPriceOrFallback());
                weekly.setText(billingWeekly);
            }

            badge = this.billingDisclosureView;
            int disclosureVisibility = isPro ? 8 : 0;
            badge.setVisibility(disclosureVisibility);
        }

        // The numbered terms also depend on the prices, so they are rebuilt last.
        this.updateTosText();
    }

    /**
     * Builds a numbered list of the pro, weekly, optional trial, lifetime and manage lines. With a
     * trial the list runs 1 to 5, and without one it runs 1 to 4. A missing price switches that
     * line to its no-price string.
     */
    public final void updateTosText() {
        TextView textView = (TextView) this.findViewById(R.id.menu_pro_tos_text);
        if (textView == null) {
            return;
        }

        Context context = this.getContext();
        ArrayList lines = new ArrayList();
        lines.add(context.getString(R.string.reverse_tos_pro));

        String items;
        if (TextUtils.isEmpty(this.priceLabel)) {
            items = context.getString(R.string.reverse_tos_weekly_noprice);
        } else {
            items = context.getString(R.string.reverse_tos_weekly, this.priceLabel);
        }

        lines.add(items);
        if (this.trialAvailable) {
            items = context.getString(R.string.reverse_tos_trial, trialDays);
            lines.add(items);
        }

        String lifetimeLine;
        if (TextUtils.isEmpty(this.lifetimePrice)) {
            lifetimeLine = context.getString(R.string.reverse_tos_lifetime_noprice);
        } else {
            lifetimeLine = context.getString(R.string.reverse_tos_lifetime, this.lifetimePrice);
        }

        lines.add(lifetimeLine);
        lines.add(context.getString(R.string.reverse_tos_manage));
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < lines.size(); ++i) {
            // A blank-line separator goes before every line except the first, giving "1. first", a
            // blank line, then "2. second".
            builder.append(i > 0 ? "\n\n" : "");
            builder.append(i + 1);
            builder.append(". ");
            builder.append((String) lines.get(i));
        }

        textView.setText(builder);
    }

    /**
     * Sends the event through the application's analytics. A failed cast or any other error is
     * swallowed, so logging never breaks the paywall.
     */
    public final void logEvent(String action) {
        try {
            ((AnalyticsApplication) this.getContext().getApplicationContext()).logEvent(null, action);
        } catch (Throwable e) {
        }
    }
}
