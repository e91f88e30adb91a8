/*
 * An ImageView subclass with no behaviour of its own; each of its three constructors passes its
 * arguments unchanged to ImageView.
 */
package com.mobile.bizo.reverse;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ExamplesImageView extends ImageView {
	public ExamplesImageView(Context context) {
		super(context);
	}

	public ExamplesImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExamplesImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
