package com.mobile.bizo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.Button;

import unnamed.AutoFitView;
import unnamed.AutoSizeCallback;
import unnamed.PrefsHelper;

/**
 * Button whose text size shrinks to fit its size (at most maxSize sp, in at most maxLines lines).
 * It refits whenever its size or text changes.
 */
public class TextFitButton extends Button implements AutoFitView {

	private float maxSize = 50f;
	private int maxLines = 1;
	private AutoSizeCallback autoSizeCallback;

	/**
	 * A picture drawn over the button (the player's sibling-app buttons: a link mark), none when
	 * null. overlayBounds places it in fractions of the button's size: left and top, then width and
	 * height; overlayScaleToFit says how it fills that place. Call invalidate() after setting them.
	 */
	public Bitmap overlayBitmap;
	public RectF overlayBounds;
	public Matrix.ScaleToFit overlayScaleToFit = Matrix.ScaleToFit.CENTER;
	private final Matrix overlayMatrix = new Matrix();
	private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	public TextFitButton(Context context) {
		super(context);
	}

	public TextFitButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TextFitButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Bitmap bitmap = overlayBitmap;
		RectF bounds = overlayBounds;
		if (bitmap == null || bounds == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		float width = getWidth();
		float height = getHeight();
		RectF target = new RectF(bounds.left * width, bounds.top * height, (bounds.left + bounds.right) * width, (bounds.top + bounds.bottom) * height);
		overlayMatrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), target, overlayScaleToFit != null ? overlayScaleToFit : Matrix.ScaleToFit.CENTER);
		canvas.drawBitmap(bitmap, overlayMatrix, overlayPaint);
	}

	protected void fitTextSize() {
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
}
