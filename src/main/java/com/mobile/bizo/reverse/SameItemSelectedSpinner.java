/*
 * Spinner that keeps the item-selected listener for itself instead of giving it to Spinner. It
 * calls that listener from setSelection whenever the position it was given is then the selected
 * one, so choosing the current item again still notifies.
 */
package com.mobile.bizo.reverse;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.Spinner;

public class SameItemSelectedSpinner extends Spinner {
	private AdapterView.OnItemSelectedListener itemSelectedListener;

	public SameItemSelectedSpinner(Context context) {
		super(context);
	}

	public SameItemSelectedSpinner(Context context, int mode) {
		super(context, mode);
	}

	public SameItemSelectedSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
		// Never passed to super, so Spinner's own selection events never reach this listener.
		itemSelectedListener = listener;
	}

	@Override
	public void setSelection(int position) {
		super.setSelection(position);

		if (position == getSelectedItemPosition() && itemSelectedListener != null) {
			itemSelectedListener.onItemSelected(this, getSelectedView(), position, getSelectedItemId());
		}
	}
}
