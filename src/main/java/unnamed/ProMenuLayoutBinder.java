/*
 * Callback that fills a ProDialog once its content view is ready. It installs the view, stores
 * each widget in a dialog field, wires click listeners and runs the dialog's update methods. It
 * then chooses which panel is visible and resumes playback, and its result is null.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.mobile.bizo.reverse.R;

import java.util.Locale;

public final class ProMenuLayoutBinder implements ContinuationFactory {
	public final ProDialog host;
	public final Bundle savedState;

	public ProMenuLayoutBinder(ProDialog host, Bundle savedState) {
		this.host = host;
		this.savedState = savedState;
	}

	@Override
	public final Object invoke(Object obj, Object obj1) {
		View viewBinding = (View) obj;
		CompletionContinuation continuation = (CompletionContinuation) obj1;
		ProDialog menu = this.host;
		menu.setContentView(viewBinding);
		ObjectsUtil.prepareView(viewBinding);
		menu.contentContainer = menu.findViewById(R.id.menu_pro_layout_main);
		menu.detailsContainer = menu.findViewById(R.id.menu_pro_layout_tos);
		// Each ProMenuClickListener gets this binder and a distinct index from 0 to 4, one per
		// clickable view wired here.
		menu.findViewById(R.id.menu_pro_back).setOnClickListener(new ProMenuClickListener(this, 0));
		// Each lookup stores its view in a dialog field before the update call that follows it, so
		// those calls run only after their fields are set.
		TextView textView = menu.statusView = menu.findViewById(R.id.menu_pro_restore);
		textView.setMaxLines(1);
		// The restore label is upper-cased in the device's default locale and kept to one line.
		menu.statusView.setText(menu.statusView.getText().toString().toUpperCase(Locale.getDefault()));
		menu.statusView.setOnClickListener(new ProMenuClickListener(this, 1));
		menu.updateSubscribedLabel();
		menu.playerView = menu.findViewById(R.id.menu_pro_video);
		menu.iconView = menu.findViewById(R.id.menu_pro_video_cover);
		menu.startPromoVideo();
		menu.promoContainer = menu.findViewById(R.id.pro_plan_pro_promo_overlay);
		menu.discountBadge = menu.findViewById(R.id.pro_plan_pro_promo_timer);
		menu.countdownText = menu.findViewById(R.id.pro_plan_pro_promo_timer_text);
		menu.priceButton = menu.findViewById(R.id.pro_plan_pro_promo_icon);
		menu.updatePromoCountdown();
		menu.textFitter = new ButtonArranger();
		menu.bindInfo();
		menu.primaryActionText = menu.findViewById(R.id.menu_pro_buy);
		menu.primaryActionText.setMaxLines(2);
		Drawable drawable = menu.primaryActionText.getBackground();
		// Only a bitmap background is rewrapped with a 10 dp corner radius converted to pixels;
		// other drawables stay as they are.
		if (drawable instanceof BitmapDrawable) {
			Bitmap bitmapDrawable = ((BitmapDrawable) drawable).getBitmap();
			Resources resources = menu.getContext().getResources();
			RoundedBitmapDrawable slider = RoundedBitmapDrawableFactory.create(resources, bitmapDrawable);
			float openInput = ObjectsUtil.dpToPx(menu.getContext(), 10.0F);
			slider.setCornerRadius(openInput);
			menu.primaryActionText.setBackground(slider);
		}
		menu.updateTrialButton();
		menu.buyButton = menu.findViewById(R.id.menu_pro_cancel);
		menu.buyButton.setMaxLines(2);
		menu.buyButton.setOnClickListener(new ProMenuClickListener(this, 2));
		menu.updateBuyButton();
		menu.detailsText = menu.findViewById(R.id.menu_pro_details);
		menu.detailsText.setOnClickListener(new ProMenuClickListener(this, 3));
		menu.updatePriceDetails();
		menu.findViewById(R.id.menu_pro_tos_back).setOnClickListener(new ProMenuClickListener(this, 4));
		menu.bindTosText();
		// The saved state reaches the dialog before the detailsShowing flag is read below.
		menu.onViewCreated(viewBinding, this.savedState);
		// If details were showing, the terms panel is shown over the hidden main panel and the
		// flag is reset so this applies once; otherwise the main panel is shown.
		if (menu.detailsShowing) {
			menu.detailsContainer.setVisibility(View.VISIBLE);
			menu.contentContainer.setVisibility(View.INVISIBLE);
			menu.detailsShowing = false;
		} else {
			menu.detailsContainer.setVisibility(View.INVISIBLE);
			menu.contentContainer.setVisibility(View.VISIBLE);
		}
		// Playback resumes only after every view has been bound.
		menu.resumePlayback();
		return null;
	}
}
