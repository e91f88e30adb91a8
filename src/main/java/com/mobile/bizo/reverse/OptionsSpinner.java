/*
 * Spinner that uses reflection into Spinner's private fields to set the fullscreen window flag on
 * its dialog-mode popup, so the top of that dialog is not cut. The flag is applied after each
 * click, and once after state restore on the next global layout pass, through a listener that
 * removes itself. Any failure is only logged, and the spinner then works without the flag.
 */
package com.mobile.bizo.reverse;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.Spinner;

import com.mobile.bizo.common.Log;

import java.lang.reflect.Field;

/**
 * Spinner that tries to prevent cutting of its dropdown dialog.
 */
public class OptionsSpinner extends Spinner {

	public OptionsSpinner(Context context) {
		super(context);
	}

	public OptionsSpinner(Context context, int mode) {
		super(context, mode);
	}

	public OptionsSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OptionsSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	public OptionsSpinner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}
	
	/**
	 * Sets WindowManager.LayoutParams.FLAG_FULLSCREEN on the dropdown dialog's window, so its top part is not cut.
	 */
	public final void preventDropdownCutting() {
		try {
			// WindowManager.LayoutParams.FLAG_FULLSCREEN = 0x00000400
			int flags = 0x00000400;

			// mPopup = (SpinnerPopup) inside android.widget.Spinner
			Field f1 = Spinner.class.getDeclaredField("mPopup");
			// mPopup is private, so access must be forced; if the field is not found, the
			// exception ends in the catch below.
			f1.setAccessible(true);
			Object spinnerPopupInstance = f1.get(this);

			// mPopup = (AlertDialog) inside android.widget.Spinner$DialogPopup
			Class<?> dropdownPopupClass = Class.forName("android.widget.Spinner$DialogPopup");
			Field f2 = dropdownPopupClass.getDeclaredField("mPopup");
			f2.setAccessible(true);
			// If the spinner's popup object is not a DialogPopup, for example in dropdown mode,
			// this read throws and the catch below logs it.
			Object dropdownPopupInstance = f2.get(spinnerPopupInstance);

			AlertDialog dialog = (AlertDialog) dropdownPopupInstance;
			// Setting the same value as flags and mask turns on only the fullscreen bit and leaves
			// the window's other flags as they were. A null dialog throws here and is caught.
			dialog.getWindow().setFlags(flags, flags);
		} catch (Throwable t) {
			// Throwable is caught so that no reflection, cast or null failure reaches performClick
			// or the layout callback.
			Log.w("FilterSpinner", "preventCuttingDropdownDialogTopPart failed");
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
	
	@Override
	public void onRestoreInstanceState(Parcelable state) {
		super.onRestoreInstanceState(state);

		// Workaround for prevent cutting of spinner dropdowns
		final OptionsSpinner spinner = this;
		ViewTreeObserver observer = getViewTreeObserver();
		if (observer != null) {
			observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					spinner.preventDropdownCutting();

					// The observer is fetched again because the one captured at registration may
					// no longer be alive; removing the listener makes this a one-time call.
					ViewTreeObserver currObserver = spinner.getViewTreeObserver();
					if (currObserver != null)
						currObserver.removeOnGlobalLayoutListener(this);
				}
			});
		}
	}

	@Override
	public boolean performClick() {
		// Workaround for prevent cutting of spinner dropdowns
		boolean performClick = super.performClick();

		// This runs after super.performClick, which opens the popup, so the dialog it shows is the
		// one that receives the flag.
		preventDropdownCutting();

		return performClick;
	}
}
