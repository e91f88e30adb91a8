/*
 * A Spinner that sets the fullscreen flag on its dialog-mode popup window. It reaches that window
 * by reflection into private fields of the framework Spinner. The adjustment runs after each click
 * and once on the first layout after state is restored.
 */
package com.mobile.bizo.videolibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Spinner;

import com.mobile.bizo.common.Log;

import java.lang.reflect.Field;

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

  public OptionsSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode) {
    super(context, attrs, defStyleAttr, mode);
  }

  /**
   * This works only when mPopup is a DialogPopup holding an AlertDialog. In dropdown mode, or when
   * the private fields differ, the lookup or cast throws, and the catch logs a warning and leaves
   * the spinner working without the flag.
   */
  public void fixDropdownClipping() {
    try {
      Field popupField = Spinner.class.getDeclaredField("mPopup");
      popupField.setAccessible(true);

      // Get private mPopup member variable and try cast to DialogPopup
      Object popup = popupField.get(this);
      Class clz = Class.forName("android.widget.Spinner$DialogPopup");
      Field mPopupFiled = clz.getDeclaredField("mPopup");
      mPopupFiled.setAccessible(true);

      AlertDialog dropdownPopup = (AlertDialog) mPopupFiled.get(popup);
      Window window = dropdownPopup.getWindow();
      window.setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
    } catch (Throwable t) {
      Log.w("OptionsSpinner", "preventCuttingDropdownDialogTopPart failed");
    }
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

  @Override public void onRestoreInstanceState(Parcelable state) {
    super.onRestoreInstanceState(state);

    ViewTreeObserver vto = getViewTreeObserver();
    if (vto != null) {
      vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        // Runs once on the next layout after restore, then removes itself so later layouts do not
        // repeat it.
        @Override public void onGlobalLayout() {
          fixDropdownClipping();
          ViewTreeObserver vto = getViewTreeObserver();
          if (vto != null) {
            vto.removeOnGlobalLayoutListener(this);
          }
        }
      });
    }
  }

  @Override
  public boolean performClick() {
    // super.performClick shows the popup first, so its dialog exists when the flag is applied.
    boolean result = super.performClick();
    fixDropdownClipping();

    return result;
  }
}
