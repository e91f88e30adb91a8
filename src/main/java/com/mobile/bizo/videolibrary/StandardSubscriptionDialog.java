package com.mobile.bizo.videolibrary;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mobile.bizo.reverse.R;

/**
 * The offer to buy the pro version: one button per product. A tap hands the product, the reference
 * (where the offer was opened) and the extras to the activity when it implements
 * OnProductSelectedListener, and closes the dialog.
 */
public class StandardSubscriptionDialog extends Dialog {

	/**
	 * Implemented by the activity that shows the dialog, to start the purchase.
	 */
	public interface OnProductSelectedListener {
		void onProductSelected(String productId, String reference, Bundle extras);
	}

	protected final Activity activity;
	protected final String[] productIds;
	protected final boolean eulaVisible;
	protected final String reference;
	protected final Bundle extras;
	protected LinearLayout content;

	public StandardSubscriptionDialog(Activity activity, String[] productIds, boolean eulaVisible, String reference, Bundle extras) {
		super(activity);
		this.activity = activity;
		this.productIds = productIds != null ? productIds : new String[0];
		this.eulaVisible = eulaVisible;
		this.reference = reference;
		this.extras = extras;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.subscription_dialog_title);
		content = new LinearLayout(getContext());
		content.setOrientation(LinearLayout.VERTICAL);
		int padding = Math.round(16 * getContext().getResources().getDisplayMetrics().density);
		content.setPadding(padding, padding, padding, padding);
		addHeader(content);
		for (String productId : getOfferedProductIds()) {
			addProductButton(content, productId);
		}
		if (eulaVisible) {
			addText(content, getContext().getString(R.string.subscription_dialog_terms));
		}
		Button close = new Button(getContext());
		close.setText(R.string.subscription_dialog_close);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		content.addView(close);
		ScrollView scroll = new ScrollView(getContext());
		scroll.addView(content);
		setContentView(scroll);
	}

	/** The products offered, in order. */
	protected String[] getOfferedProductIds() {
		return productIds;
	}

	/** Text above the products; none in the standard dialog. */
	protected void addHeader(LinearLayout content) {
	}

	protected TextView addText(LinearLayout content, String text) {
		TextView view = new TextView(getContext());
		view.setText(text);
		content.addView(view);
		return view;
	}

	protected void addProductButton(LinearLayout content, final String productId) {
		if (TextUtils.isEmpty(productId)) {
			return;
		}
		Button button = new Button(getContext());
		button.setText(getContext().getString(R.string.subscription_dialog_buy, productId));
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (activity instanceof OnProductSelectedListener) {
					((OnProductSelectedListener) activity).onProductSelected(productId, reference, extras);
				}
				dismiss();
			}
		});
		content.addView(button);
	}
}
