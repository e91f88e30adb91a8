package com.mobile.bizo.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import unnamed.AutoFitView;
import unnamed.AutoSizeCallback;
import unnamed.PrefsHelper;

/**
 * TextView whose text size shrinks to fit its size (at most maxSize sp, in at most maxLines lines).
 * It refits whenever its size or text changes. With fitOnlyHeight the size follows the view's
 * height alone, so the text may be wider than the view. The text can be drawn with a dark
 * outline, which keeps it readable over pictures and videos.
 */
public class TextFitTextView extends TextView implements AutoFitView {

	private float maxSize = 50f;
	private int maxLines = 1;
	private boolean fitOnlyHeight;
	private boolean outlineEnabled;
	private boolean drawingOutline;
	private AutoSizeCallback autoSizeCallback;

	public TextFitTextView(Context context) {
		super(context);
	}

	public TextFitTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TextFitTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	protected void fitTextSize() {
		if (fitOnlyHeight) {
			// One line of text takes about 4/3 of the text size, so 3/4 of the line height is the
			// largest size that still fits.
			int height = getHeight() - getPaddingTop() - getPaddingBottom();
			if (height > 0) {
				float maxPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, maxSize, getResources().getDisplayMetrics());
				setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.min(maxPx, height * 0.75f / Math.max(1, maxLines)));
			}
			return;
		}
		PrefsHelper.autoSizeText(this, maxSize, maxLines, false, autoSizeCallback);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitTextSize();
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		fitTextSize();
	}

	/**
	 * The setters only store the values; the text is refitted on the next size or text change.
	 */
	@Override
	public void setMaxLines(int maxLines) {
		this.maxLines = maxLines;
	}

	@Override
	public void setMaxSize(float maxSize) {
		this.maxSize = maxSize;
	}

	@Override
	public void setAutoSizeCallback(AutoSizeCallback callback) {
		this.autoSizeCallback = callback;
	}

	public void setFitOnlyHeight(boolean fitOnlyHeight) {
		this.fitOnlyHeight = fitOnlyHeight;
	}

	public void setOutlineEnabled(boolean outlineEnabled) {
		if (this.outlineEnabled != outlineEnabled) {
			this.outlineEnabled = outlineEnabled;
			invalidate();
		}
	}

	@Override
	public void invalidate() {
		// Changing the text color while drawing the outline must not schedule another draw.
		if (!drawingOutline) {
			super.invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!outlineEnabled) {
			super.onDraw(canvas);
			return;
		}
		// The outline is the text drawn with a thick dark stroke; the text itself is drawn over it.
		ColorStateList textColors = getTextColors();
		TextPaint paint = getPaint();
		drawingOutline = true;
		setTextColor(Color.BLACK);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeWidth(Math.max(2f, getTextSize() / 8f));
		super.onDraw(canvas);
		setTextColor(textColors);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0f);
		drawingOutline = false;
		super.onDraw(canvas);
	}
}
