/*
 * A TextFitButton that sets itself up as a one-line, left-aligned privacy policy link with a
 * transparent background. It takes a text color from XML attributes, or white when none are given.
 * It tints the icon with the same color through a color matrix. A click opens the privacy policy
 * URL supplied by the application object. Every constructor calls initView, which the initialized
 * flag limits to one run.
 */
package com.mobile.bizo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.mobile.bizo.common.AppLibraryApp;
import com.mobile.bizo.common.NetHelper;
import com.mobile.bizo.widget.FileHelper2.RelPadding;

import resources.AppResources;

public class PrivacyPolicyButton extends TextFitButton {

	protected boolean initialized = false;
	protected Bitmap icon;

	public PrivacyPolicyButton(Context context) {
		super(context);
		initView(null);
	}

	public PrivacyPolicyButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(attrs);
	}

	public PrivacyPolicyButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(attrs);
	}

	protected void initView(AttributeSet attrs) {
		// The flag is set only at the end of this method, so a run that throws midway leaves it
		// false.
		if (this.initialized == true) {
			return;
		}

		setBackgroundColor(Color.argb(0, 0, 0, 0));
		setRelPadding(new RelPadding(0.25f, 0.1f, 0.05f, 0.1f));
		setMaxLines(1);
		setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

		// Get privacy policy text color
		int color = Color.WHITE;
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, AppResources.Styleable.PRIVACY_POLICY_BUTTON_STYLEABLE);
			// If the attribute is absent, white is used, which leaves the icon untinted.
			color = a.getColor(AppResources.Styleable.PRIVACY_POLICY_TEXT_COLOR, Color.WHITE);
			a.recycle();
		}

		setTextColor(color);
		setText(AppResources.Strings.PRIVACY_POLICY);

		this.icon = BitmapFactory.decodeResource(getResources(), AppResources.Drawables.PRIVACY_POLICY_ICON);
		setIcon(this.icon, new RectF(0.025f, 0.1f, 0.775f, 0.1f), Matrix.ScaleToFit.CENTER);

		// Change icon color
		float[] colorMatrix = new float[] { Color.red(color) / 255f, 0, 0, 0, 0, 0, Color.green(color) / 255f, 0, 0, 0, 0, 0, Color.blue(color) / 255f, 0, 0, 0, 0, 0,
				Color.alpha(color) / 255f, 0, };
		// Offsets are zero and each channel of the color divided by 255 sits on the diagonal, so
		// each icon channel is scaled by that channel of the color; for example 0xFF808080 scales
		// red, green and blue by 128/255 ≈ 0.5 and keeps alpha.
		ColorMatrix cm = new ColorMatrix(colorMatrix);
		this.setIconColorFilter(cm);

		// Set onclick listener
		this.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The cast needs the application object to be an AppLibraryApp, or it throws
				// ClassCastException.
				NetHelper.showPage(PrivacyPolicyButton.this.getContext(), ((AppLibraryApp) getContext().getApplicationContext()).getPrivacyPolicyUrl());
			}
		});

		this.initialized = true;
	}

}
