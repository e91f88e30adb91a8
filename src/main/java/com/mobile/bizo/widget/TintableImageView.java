package com.mobile.bizo.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mobile.bizo.reverse.R;

/**
 * An ImageView that applies a color filter taken from a state-dependent color list.
 */
public class TintableImageView extends ImageView {

	/**
	 * Null when the attribute is absent or the one-argument constructor was used. Then state
	 * changes leave the filter alone.
	 */
	protected ColorStateList tint;

	public TintableImageView(Context context) {
		super(context);
	}

	public TintableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readTintAttributes(context, attrs, 0);
	}

	public TintableImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readTintAttributes(context, attrs, defStyle);
	}

	private void readTintAttributes(Context context, AttributeSet attrs, int defStyle) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TintableImageView, defStyle, 0);
		tint = a.getColorStateList(R.styleable.TintableImageView_tint);
		a.recycle();
		if (tint != null) {
			applyTint();
		}
	}

	/**
	 * Applies tint by using setColorFilter.
	 */
	private void applyTint() {
		// Falls back to 0 (transparent) when no state in the list matches.
		setColorFilter(tint.getColorForState(getDrawableState(), 0));
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		// Only stateful lists are reapplied here. A fixed color is applied once, when read
		// from XML or by setColorFilter(ColorStateList).
		if (tint != null && tint.isStateful()) {
			applyTint();
		}
	}

	/**
	 * Stores the list so later state changes reapply it. The tint must not be null.
	 */
	public void setColorFilter(ColorStateList tint) {
		this.tint = tint;
		super.setColorFilter(tint.getColorForState(getDrawableState(), 0));
	}
}
