/*
 * Extends Spinner so that, when the dropdown opens as a dialog, reflection reaches the AlertDialog
 * behind the popup and sets FLAG_FULLSCREEN on its window. performClick lets the superclass open
 * the popup first and only then applies the flag. After state is restored, a SpinnerLayoutListener
 * is attached to the view tree observer. Any reflection failure is caught and logged as a warning,
 * and the spinner keeps working as before.
 */
package com.mobile.bizo.reverse;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Spinner;

import com.mobile.bizo.common.Log;

import java.lang.reflect.Field;

/**
 * A wrapper around {@link android.widget.Spinner} which prevents situations in
 * which spinner dialog window dropdown is cut from the top.
 */
public class FiltersSpinner extends Spinner {

    public FiltersSpinner(Context context) {
        super(context);
    }

    public FiltersSpinner(Context context, int mode) {
        super(context, mode);
    }

    public FiltersSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FiltersSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FiltersSpinner(Context context, AttributeSet attrs, int defStyle, int mode) {
        super(context, attrs, defStyle, mode);
    }

    /**
     * Works in two steps: Spinner's private mPopup holds a Spinner$DialogPopup in dialog mode, and
     * that object's own mPopup field holds the AlertDialog. In dropdown mode the second field read
     * throws, and the failure lands in the catch below.
     */
    public final void preventCuttingDropdownDialogTopPart() {
        try {
            // retrieve the Spinner.mPopup field, and call mPopup.getWindow() on it
            Field mPopupField = Spinner.class.getDeclaredField("mPopup");
            mPopupField.setAccessible(true);
            Object mPopup = mPopupField.get(this);
            Field mPopupDialogField = Class.forName("android.widget.Spinner$DialogPopup")
                    .getDeclaredField("mPopup");
            mPopupDialogField.setAccessible(true);
            mPopup = mPopupDialogField.get(mPopup);
            ((AlertDialog)mPopup).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        catch(Throwable e) {
            // Catching Throwable also covers hidden field names that differ by platform and a
            // dialog that is null or not yet shown, so a failed attempt only logs.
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
        ViewTreeObserver vto = getViewTreeObserver();
        if(vto != null) {
            // Registered after super so the listener runs on the first layout pass once the
            // restored state is applied.
            vto.addOnGlobalLayoutListener(new SpinnerLayoutListener(this));
        }
    }

    @Override
    public boolean performClick() {
        // Sets FLAG_FULLSCREEN on the dropdown dialog window so the list is not cut from the top
        boolean result = super.performClick();
        // Must follow super.performClick(), because the dialog window exists only once the popup
        // has been opened.
        preventCuttingDropdownDialogTopPart();
        return result;
    }

}
