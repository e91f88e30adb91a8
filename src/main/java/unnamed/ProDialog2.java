/*
 * A purchase dialog with two plans on layout prov3_dialog, in which shortSubSelected decides the
 * product ids, details text and buy-button action. bindViews wires the two plan areas to click
 * listeners and fills the price labels. onViewCreated then applies the current selection and
 * refreshes details, button and views. updateButton reads full-version flags from the usage
 * preferences to offer buying, a trial, an upgrade or a downgrade, or to mark the plan as owned.
 * saveState adds the selection to the base bundle.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mobile.bizo.reverse.R;
import com.mobile.bizo.videolibrary.BaseActivity;
import com.mobile.bizo.widget.TextFitTextView;

/**
 * Subscription {@link ProDialogBase} implementation.
 * 
 * <p>
 * Lets the user switch between the short and the pro plan; the plans background, the details text and the buy button follow the
 * selection.
 */
public final class ProDialog2 extends ProDialogBase {
    public PurchaseHelper helper;

    /**
     * If true than short sub is selected.
     */
    public boolean shortSubSelected;

    /** See <code>prov2_plans</code>, changes its background depending on {@link #shortSubSelected}. */
    public View plansView;

    /**
     * Tap areas for the two plans; bindViews gives them ProDialog2ClickListener modes 0 (short)
     * and 1 (pro).
     */
    public View shortPlanClick;
    public View proPlanClick;

    public TextFitTextView proPriceOld;
    /**
     * Product ids applied in place of productIds while the short plan is selected.
     */
    public String[] shortProductIds;
    /**
     * Old pro price, shown struck through; when it is null or empty the label is hidden.
     */
    public String oldPrice;
    /**
     * Short-plan price, used in the short price label, the details text and the terms text.
     */
    public String subPrice;

    @Override
    public final int getLayout() {
        return R.layout.prov3_dialog;
    }

    public ProDialog2(BaseActivity c, String[] productIds, String[] subIds, String[] promoProductIds, boolean isProductIdHelper,
            String productId, Bundle savedInstanceState) {
        super(c, productIds, subIds, promoProductIds, isProductIdHelper, productId, savedInstanceState);
    }

    @Override
    public final void bindViews() {
        super.bindViews();

        plansView = this.findViewById(R.id.prov2_plans);
        shortPlanClick = this.findViewById(R.id.prov3_plan_short_click);
        proPlanClick = this.findViewById(R.id.prov3_plan_pro_click);

        shortPlanClick.setOnClickListener(new ProDialog2ClickListener(this, 0));
        proPlanClick.setOnClickListener(new ProDialog2ClickListener(this, 1));

        proPriceOld = (TextFitTextView) findViewById(R.id.prov3_plan_pro_price_old);
        // ORs in the strike-through flag so the paint flags already set are kept.
        proPriceOld.setPaintFlags(proPriceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        if (!TextUtils.isEmpty(oldPrice)) {
            proPriceOld.setText(oldPrice);
        }
        // GONE rather than INVISIBLE, so a missing old price takes no layout space.
        proPriceOld.setVisibility(TextUtils.isEmpty(oldPrice) ? View.GONE : View.VISIBLE);

        shortPriceText.setText(subPrice);
    }

    @Override
    public final boolean isPurchaseAllowed() {
        // The base purchase path is blocked while the short plan is selected; that plan's buy
        // button uses ProDialog2ClickListener mode 2 instead.
        return super.isPurchaseAllowed() && !shortSubSelected;
    }

    @Override
    public final void updateDetails() {
        if (detailsText != null) {
            // Full-version users get the base text; otherwise the string resource and the price
            // follow the selected plan.
            if (AppUtils.isFullVersion(getContext())) {
                super.updateDetails();
            } else {
                int descriptionRes = shortSubSelected ? R.string.prov3_window_details_short_sub : R.string.pro_window_details_new;
                String priceToUse = shortSubSelected ? subPrice : price;
                String arg;
                // A null or empty price becomes an empty format argument, so the text never shows
                // "null".
                if (TextUtils.isEmpty(priceToUse)) {
                    arg = "";
                } else {
                    arg = priceToUse;
                }
                // The resource string is parsed as HTML, so its markup is rendered rather than
                // shown.
                detailsText.setText(Html.fromHtml(getContext().getResources().getString(descriptionRes, arg)));
            }
        }
    }

    @Override
    public final void updateTosText() {
        super.updateTosText();

        TextView tosText = (TextView) findViewById(R.id.menu_pro_tos_text);
        Context ctx = getContext();
        // Six terms paragraphs joined by blank lines; paragraph 4 gets the pro price and paragraph
        // 5 the short price, each empty when null.
        tosText
                .setText(ctx.getString(R.string.prov3_window_tos_info1) + "\n\n" + ctx.getString(R.string.prov3_window_tos_info2)
                        + "\n\n" + ctx.getString(R.string.prov3_window_tos_info3) + "\n\n"
                        + ctx.getString(R.string.prov3_window_tos_info4, price != null ? price : "") + "\n\n"
                        + ctx.getString(R.string.prov3_window_tos_info5, subPrice != null ? subPrice : "") + "\n\n"
                        + ctx.getString(R.string.prov3_window_tos_info6));
    }

    @Override
    public final void updateButton() {
        if (buyButton == null) {
            // Layout has no buy button
            return;
        }

        // quarter means the full version came from the quarter subscription; yearlyOrMonthly means
        // it came from a regular, promo or new-user promo subscription. Both are false when the
        // app is not the full version.
        boolean quarter = AppUtils.isFullVersion(getContext()) && AppUtils.getUsagePreferences(getContext()).getBoolean("fullVersionFromQuarterSubscription", false);
        boolean yearlyOrMonthly = AppUtils.isFullVersion(getContext())
                && (AppUtils.getUsagePreferences(getContext()).getBoolean("fullVersionFromSubscription", false)
                        || AppUtils.getUsagePreferences(getContext()).getBoolean("fullVersionFromPromoSubscription", false)
                        || AppUtils.getUsagePreferences(getContext()).getBoolean("fullVersionFromNewUserPromoSubscription",
                                false));

        // A full version with none of these flags also lands here and shows the buy options.
        // Example: with only the quarter flag set and the pro plan selected, quarter is true and
        // yearlyOrMonthly is false, so the button offers an upgrade with mode 3.
        if (!quarter && !yearlyOrMonthly) {
            // No subscription bought yet
            if (shortSubSelected) {
                buyButton.setText(R.string.prov3_window_buy_short_pay);
                TextUtilsHelper.setButtonClickListener(new ProDialog2ClickListener(this, 2), buyButton);
            } else {
                // The pay text is shown only after a free trial was used; otherwise the button
                // offers the trial.
                int buyString = AppUtils.getUsagePreferences(getContext()).getBoolean("subscriptionFreeTrialUsed", false) ? R.string.prov3_window_buy_pay
                        : R.string.pro_window_try_now;

                String buyStringText = getContext().getString(buyString);
                buyButton.setText(buyStringText);
                TextUtilsHelper.setButtonClickListener(new TrialButtonClickListener(this, 1), buyButton);
            }
        } else if (quarter && !yearlyOrMonthly) {
            // Only the quarter subscription is owned, it can be upgraded
            if (shortSubSelected) {
                onPlanOwned();
            } else {
                buyButton.setText(R.string.prov3_window_buy_upgrade);
                TextUtilsHelper.setButtonClickListener(new ProDialog2ClickListener(this, 3), buyButton);
            }
            // A regular, promo or new user promo subscription is owned
        } else if (yearlyOrMonthly) {
            // yearlyOrMonthly takes priority over quarter, so with both flags set this branch
            // still runs.
            if (shortSubSelected) {
                buyButton.setText(R.string.prov3_window_buy_downgrade);
                TextUtilsHelper.setButtonClickListener(new ProDialog2ClickListener(this, 4), buyButton);
            } else {
                onPlanOwned();
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The short plan gets prov3_plans_short and shortProductIds, the pro plan gets prov2_plans
        // and productIds. The product ids are set before the details, button and views are
        // refreshed.
        if (shortSubSelected) {
            shortSubSelected = true;
            plansView.setBackgroundResource(R.drawable.prov3_plans_short);
            setProductIds(shortProductIds);
            updateDetails();
            updateButton();
            refreshViews();
        } else {
            shortSubSelected = false;
            plansView.setBackgroundResource(R.drawable.prov2_plans);
            setProductIds(productIds);
            updateDetails();
            updateButton();
            refreshViews();
        }
    }

    @Override
    public final Bundle saveState() {
        Bundle result = super.saveState();
        // The selection is stored under the key "shortSubSelected" in the bundle built by the base
        // class.
        result.putBoolean("shortSubSelected", shortSubSelected);
        return result;
    }

}
