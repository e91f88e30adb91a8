/*
 * Relative padding is read from XML attributes only by the constructors that get an AttributeSet.
 * On each size change, onSizeChanged sets padding from that spec for the new width and height,
 * then refits the text. Each text change also refits. The three setters only store values and
 * start no fit, so new limits apply at the next size or text change.
 */
package com.mobile.bizo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import unnamed.AutoFitView;
import unnamed.AutoSizeCallback;
import unnamed.PaddingSpec;
import unnamed.PrefsHelper;

/**
 * ToggleButton whose text size is refitted by PrefsHelper whenever its size or text changes.
 */
public class TextFitToggleButton extends ToggleButton implements AutoFitView {

	/**
	 * These defaults, 50 and one line, apply until the setters are called.
	 */
	private float maxSize = 50f;
	private int maxLines = 1;
	private PaddingSpec relPadding;
	private AutoSizeCallback autoSizeCallback;

	/**
	 * relPadding stays null on this path, and that null is what setPaddingFromSpec receives.
	 */
	public TextFitToggleButton(Context context) {
		super(context);
	}

	public TextFitToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initRelPadding(context, attrs);
	}

	public TextFitToggleButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initRelPadding(context, attrs);
	}

	private void fitTextSize() {
		PrefsHelper.autoSizeText(this, maxSize, maxLines, false, autoSizeCallback);
	}

	private void initRelPadding(Context context, AttributeSet attrs) {
		this.relPadding = PaddingSpec.fromAttributes(context, attrs);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Padding is set before the fit, so fitting runs with the padding for this size already
		// set.
		PrefsHelper.setPaddingFromSpec(this, w, h, this.relPadding);
		fitTextSize();
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		fitTextSize();
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
	}

	@Override
	public void setMaxLines(int maxlines) {
		// The value is kept only for fitTextSize and not passed to the TextView.
		this.maxLines = maxlines;
	}

	@Override
	public void setMaxSize(float maxSize) {
		this.maxSize = maxSize;
	}

	@Override
	public void setAutoSizeCallback(AutoSizeCallback callback) {
		this.autoSizeCallback = callback;
	}

}
