/*
 * Shows a full-screen Pro offer dialog whose real layout is loaded in a coroutine after onCreate,
 * so view fields can still be null when other methods run, and each update method checks its view
 * first. refreshState recomputes the subscribed label, price details, trial and buy buttons and
 * the promo countdown from AppUtils preferences and pro status. onStart builds a looping promo
 * video player and resumes the countdown; onStop pauses, cancels the timer and releases the
 * player, so the next start builds a new one. A back press closes an open details panel before it
 * closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.mobile.bizo.reverse.R;
import com.mobile.bizo.videolibrary.BaseActivity;
import com.mobile.bizo.widget.TextFitButton;
import com.mobile.bizo.widget.TextFitTextView;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public class ProDialog extends Dialog {
    public final static int NONE = 0;

    public final String [] infoLines;
    public final boolean cancelable;
    public final String priceLabel;
    public TextView statusView;
    public TextFitTextView primaryActionText;
    public TextFitButton priceButton;
    public ExoPlayer player;
    public ButtonArranger textFitter;
    public TextView countdownText;
    public CountDownTimer countDownTimer;
    public ViewGroup discountBadge;
    public ViewGroup promoContainer;
    public DialogHost host;
    public ViewGroup detailsContainer;
    public TextFitTextView detailsText;
    /**
     * Restored from the saved bundle in the constructor; saveState works the value out again from
     * the panel's actual visibility instead of reading this field.
     */
    public boolean detailsShowing;
    public TextFitButton buyButton;
    public ViewGroup contentContainer;
    public StyledPlayerView playerView;
    public ImageView previewImage;
    public View iconView;
    public boolean layoutReady;

    /**
     * Uses the platform full-screen black theme with no title bar; a null savedState leaves
     * detailsShowing false.
     */
    public ProDialog(BaseActivity activity, String[] info, boolean cancelable, String price, Bundle savedState) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        infoLines = info;
        this.cancelable = cancelable;
        priceLabel = price;
        detailsShowing = (savedState != null ? savedState.getBoolean("detailsShowing", false) : false);
    }

    /**
     * Builds a new bundle on each call; detailsShowing is true only when the details panel exists
     * and is VISIBLE, and cancelShowing copies the constructor's cancelable flag.
     */
    public Bundle saveState() {
        Bundle savedState = new Bundle();
        savedState.putBoolean("detailsShowing", detailsContainer != null && detailsContainer.getVisibility() == View.VISIBLE);
        savedState.putBoolean("cancelShowing", cancelable);
        return savedState;
    }

    /**
     * Overridable; onCreate passes the result to the loader as the layout to inflate.
     */
    public int getLayoutResId() {
        return R.layout.menu_pro;
    }

    public void bindTosText() {
        TextView tos = (TextView) findViewById(R.id.menu_pro_tos_text);
        tos.setMovementMethod(new ScrollingMovementMethod());
        // Text size is 2.5% of the screen height in pixels, scaled by 1.6 outside portrait; a
        // 1920-pixel-high portrait screen gives 48 px, and a 1080-pixel-high landscape screen
        // gives 27 × 1.6 = 43.2 px.
        float f = (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 1.0F : 1.6F);
        float textHeight = 0.025F * getContext().getResources().getDisplayMetrics().heightPixels;
        tos.setTextSize(TypedValue.COMPLEX_UNIT_PX, textHeight * f);
        // Joins the five terms paragraphs with blank lines between them; a null price label
        // becomes an empty string in the third paragraph.
        String tosText = getContext().getString(R.string.pro_window_tos_info1) +
                "\n\n" + getContext().getString(R.string.pro_window_tos_info2) + "\n\n" +
                getContext().getString(R.string.pro_window_tos_info3,
                        priceLabel == null ? "" : priceLabel) + "\n\n" +
                getContext().getString(R.string.pro_window_tos_info4) + "\n\n" +
                getContext().getString(R.string.pro_window_tos_info5);
        tos.setText(tosText);
    }

    /**
     * Empty or null text hides the row and its separator with GONE, so they take no space;
     * otherwise both are shown, the text is set and the fitter is applied. Each missing view is
     * skipped on its own.
     */
    public final void bindInfoRow(int containerId, int separatorId, int textId,
                            String text, ButtonArranger textFitter) {
        ViewGroup row = (ViewGroup) findViewById(containerId);
        View separator = findViewById(separatorId);
        if (TextUtils.isEmpty(text)) {
            if (row != null) row.setVisibility(View.GONE);
            if (separator != null) separator.setVisibility(View.GONE);
        } else {
            if (row != null) row.setVisibility(View.VISIBLE);
            if (separator != null) separator.setVisibility(View.VISIBLE);
            TextFitTextView tv = (TextFitTextView) findViewById(textId);
            if (tv != null) {
                tv.setText(text);
                textFitter.fit(tv);
            }
        }
    }

    public void bindInfo() {
        String[] info = infoLines;
        bindInfoRows(info);
    }

    /**
     * Entry i fills row i, and rows past the end of the array get null and are hidden; with two
     * entries, rows 0 and 1 show and rows 2 and 3 are hidden.
     */
    public final void bindInfoRows(String[] texts) {
        bindInfoRow(R.id.menu_pro_info3_container, R.id.menu_pro_info3_separator,
                R.id.menu_pro_info3, texts.length > 3 ? texts[3] : null, this.textFitter);
        bindInfoRow(R.id.menu_pro_info2_container, R.id.menu_pro_info2_separator,
                R.id.menu_pro_info2, texts.length > 2 ? texts[2] : null, this.textFitter);
        bindInfoRow(R.id.menu_pro_info1_container, R.id.menu_pro_info1_separator,
                R.id.menu_pro_info1, texts.length > 1 ? texts[1] : null, this.textFitter);
        bindInfoRow(R.id.menu_pro_info0_container, R.id.menu_pro_info0_separator,
                R.id.menu_pro_info0, texts.length > 0 ? texts[0] : null, this.textFitter);
    }

    /**
     * Does nothing until the player view exists; each call that gets past this check builds a new
     * ExoPlayer, and onStart calls it only while player is null.
     */
    public void startPromoVideo() {
        if (playerView == null) return;

        try {
            player = new ExoPlayer.Builder(getContext()).build();
            playerView.setPlayer(player);
            playerView.setUseController(false);

            // Plays the raw resource menu_pro_video from this app's package on a loop with
            // REPEAT_MODE_ONE, starting as soon as it is prepared, with the stock controller
            // hidden.
            String promoVideoUri = "android.resource://" +
                    getContext().getApplicationInfo().packageName +
                    "/raw/menu_pro_video";
            player.setMediaItem(MediaItem.fromUri(promoVideoUri));
            player.setRepeatMode(Player.REPEAT_MODE_ONE);

            player.addListener(new ProDialogVideoListener(this, 0));
            player.prepare();
            player.setPlayWhenReady(true);
        } catch (Exception e) {
            Logger3.logError("ProDialog", "Playing video has failed", e);
        }
    }

    /**
     * Resumes the existing player, if there is one, then restarts the promo countdown, which first
     * cancels the old timer.
     */
    public void resumePlayback() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
        updatePromoCountdown();
    }

    public void onViewCreated(View view, Bundle savedState) {
    }

    /**
     * Runs each UI refresh in a fixed order; each step skips itself when its view is not bound
     * yet.
     */
    public void refreshState(boolean firstFlag, boolean secondFlag) {
        updateSubscribedLabel();
        updatePriceDetails();
        updateTrialButton();
        updateBuyButton();
        updatePromoCountdown();
    }

    /**
     * With pro inactive, the label depends on the stored subscriptionFreeTrialUsed preference:
     * true shows the pay text, and false or absent shows the try-now text. The listener here is
     * built with 1, and the manage button's listener with 0.
     */
    public void updateTrialButton() {
        if (primaryActionText != null) {
            if (AppUtils.isProActive(getContext())) {
                showManageSubscriptionButton();
            } else {
                String buttonText = getContext().getString(
                        AppUtils.getPreferences(getContext()).getBoolean("subscriptionFreeTrialUsed", false) ?
                                R.string.pro_window_buy_pay : R.string.pro_window_try_now);
                primaryActionText.setText(buttonText);

                ObjectsUtil.setClickListener(
                        new TrialButtonClickListener(this, 1), primaryActionText);
            }
        }
    }

    /**
     * Uses primaryActionText without a check and relies on updateTrialButton having checked it.
     */
    public void showManageSubscriptionButton() {
        primaryActionText.setText(R.string.pro_window_manage_sub);
        ObjectsUtil.setClickListener(
                new TrialButtonClickListener(this, 0), primaryActionText);

    }

    public void updateBuyButton() {
        if (buyButton != null) {
            // Shown only when the dialog is cancelable and pro is inactive; the separator always
            // gets the same visibility as the button.
            int visibility = (cancelable && !AppUtils.isProActive(getContext()) ? View.VISIBLE : View.GONE);
            findViewById(R.id.menu_pro_buy_separator).setVisibility(visibility);
            buyButton.setVisibility(visibility);
        }
    }

    /**
     * The text is parsed as HTML; with pro inactive, an empty or null price label becomes an empty
     * string in the details template.
     */
    public void updatePriceDetails() {
        if (detailsText != null) {
            if (AppUtils.isProActive(getContext())) {
                detailsText.setText(Html.fromHtml(getContext().getResources().getString(R.string.pro_window_sub_active)));
            } else {
                String price = TextUtils.isEmpty(priceLabel) ? "" : priceLabel;
                detailsText.setText(Html.fromHtml(
                        getContext().getResources().getString(R.string.pro_window_details_new, price)));
            }
        }
    }

    /**
     * Read by updatePromoCountdown: 2 sets the free-trial promo flag, 3 sets the new-user promo
     * flag, and any other value hides the promo area.
     */
    public int promoState;

    public final void updatePromoCountdown() {
        if (promoContainer != null) {
            boolean freeTrialPromo = (promoState == 2);
            boolean newUserPromo = (promoState == 3);

            // Uses INVISIBLE, not GONE, so the promo area keeps its space when no promo applies.
            promoContainer.setVisibility((freeTrialPromo || newUserPromo) ? View.VISIBLE : View.INVISIBLE);

            // Cancels the previous timer before a new one can start, so this method leaves at most
            // one countdown driving countdownText; for states other than 2 and 3 the timer is only
            // stopped.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            boolean hasPromo = false;
            if (freeTrialPromo) {
                if (!AppUtils.isProActive(getContext())) {
                    countDownTimer = ContinuationHelper.startPromoCountdown(getContext(), countdownText);
                    hasPromo = true;
                }
                // The shown value comes from ContinuationHelper.discountPercent applied to the
                // regular and promo price preferences, each read as 0 when absent; a null result
                // falls back to 50.
                Integer promoPrice = ContinuationHelper.discountPercent(
                        AppUtils.getPreferences(getContext()).getLong("subscriptionPriceMicros", 0L),
                        AppUtils.getPreferences(getContext()).getLong("promoSubscriptionPriceMicros", 0L));
                if (promoPrice == null) promoPrice = 50;
                priceButton.setText(String.valueOf(promoPrice));
            } else if (newUserPromo) {
                if (!AppUtils.isProActive(getContext())) {
                    // Time left is the stored end time minus now, with a floor of 1000 ms; an end
                    // time already past, or a missing one read as 0, gives a one-second countdown.
                    long timeLeft = Math.max(1000L,
                            AppUtils.getPreferences(getContext()).getLong("NewUserPromoSubscriptionEndTime", 0L) -
                                    System.currentTimeMillis());
                    countDownTimer = new PromoCountDownTimer(timeLeft, countdownText, 0).start();
                    hasPromo = true;
                }
                Integer newUserPrice = ContinuationHelper.discountPercent(
                        AppUtils.getPreferences(getContext()).getLong("subscriptionPriceMicros", 0L),
                        AppUtils.getPreferences(getContext()).getLong("NewUserPromoSubscriptionPriceMicros", 0L));
                // Same calculation with the new-user promo price; a null result falls back to 20.
                if (newUserPrice == null) newUserPrice = 20;
                priceButton.setText(String.valueOf(newUserPrice));
            }

            if (discountBadge != null) {
                // The badge shows only when a countdown was started, so with pro active the promo
                // area can be visible while the badge stays hidden.
                discountBadge.setVisibility(hasPromo ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // With the details panel open, back hides it and shows the main content instead of
        // closing; only a back press with the panel hidden closes the dialog and then tells the
        // host's callback, if a host is set.
        if (detailsContainer != null && detailsContainer.getVisibility() == View.VISIBLE) {
            detailsContainer.setVisibility(View.INVISIBLE);
            contentContainer.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
            if (host != null) host.callback.onDialogClosed(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stub layout shows at once while the real layout is loaded in a coroutine on
        // ProDialogState's scope; ProMenuLayoutBinder gets this dialog and the saved state.
        setContentView(R.layout.menu_pro_stub);
        ProDialogState state = new ProDialogState(getContext());
        int layoutRes = getLayoutResId();
        ProMenuLayoutBinder onInflated = new ProMenuLayoutBinder(this, savedInstanceState);
        BuildersKt.launch(state.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ProDialogLoader(state, layoutRes, onInflated, null, 0));
    }

    @Override
    public final void onStart() {
        // Builds the player only when content is bound and no player exists, then resumes playback
        // and the countdown before the platform onStart runs.
        if (contentContainer != null && player == null) startPromoVideo();
        if (contentContainer != null) resumePlayback();
        super.onStart();
    }

    @Override
    public final void onStop() {
        if (contentContainer != null) {
            // Pauses and cancels only when content is bound, but the player is released and
            // cleared in every case, so the next onStart creates a new one.
            if (player != null) player.setPlayWhenReady(false);
            if (countDownTimer != null) countDownTimer.cancel();
        }
        if (player != null) {
            player.release();
            player = null;
        }
        super.onStop();
    }

    public void updateSubscribedLabel() {
        if (statusView != null) {
            boolean active = AppUtils.isProActive(getContext());
            // INVISIBLE when pro is active, so the label keeps its space in the layout.
            statusView.setVisibility(active ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
