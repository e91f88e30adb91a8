/*
 * Runs one of two actions when a dialog is shown, chosen by the constructor that set kind. For
 * kind 0 it passes the ads activity to the handler's onDialogShown. For kind 1 it makes links in
 * the alert dialog's message view clickable and caps the dialog's height in portrait. target holds
 * the handler or the dialog, and onShow casts it according to kind.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mobile.bizo.ads.AdsWindowActivity;
import com.mobile.bizo.common.AppLibraryActivity;

public final class OnDialogShowListener implements DialogInterface.OnShowListener {
   /**
    * 0 or 1; decides how target is cast in onShow.
    */
   public final int kind;
   public final Object target;
   public final AdsWindowActivity activity;

   public OnDialogShowListener(AdsWindowActivity activity, DialogHandler handler) {
      this.kind = 0;
      this.activity = activity;
      target = handler;
   }

   public OnDialogShowListener(AlertDialog alertDialog, AppLibraryActivity activity) {
      this.kind = 1;
      target = alertDialog;
      this.activity = activity;
   }

   @Override
   public final void onShow(DialogInterface dialogInterface) {
      Object target = this.target;
      switch (this.kind) {
         case 1:
            View firstView = ((AlertDialog)target).findViewById(16908299);
            TextView firstTextView = (TextView)firstView;
            firstTextView.setMovementMethod(LinkMovementMethod.getInstance());

            // In portrait, limit the dialog to 75% of the screen height
            AppLibraryActivity libraryActivity = (AppLibraryActivity)this.activity;
            boolean portrait = libraryActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            if (portrait) {
               // Example: on a 1920 px tall screen the cap is 1440 px. A taller decor view is
               // resized to the cap, keeping the width copied from the current attributes.
               int maxPortraitHeight = (int) (libraryActivity.getResources().getDisplayMetrics().heightPixels * 0.75F);
               int dialogHeight = ((AlertDialog) target).getWindow().getDecorView().getHeight();
               if (dialogHeight > maxPortraitHeight) {
                  WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                  lp.copyFrom(((AlertDialog) target).getWindow().getAttributes());
                  ((AlertDialog) target).getWindow().setLayout(lp.width, maxPortraitHeight);
               }
            }

            break;
         default:
            ((DialogHandler)target).onDialogShown(this.activity);
      }
   }
}
