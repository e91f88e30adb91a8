/*
 * Dismiss listener whose type picks the reaction: 0 clears the ad image of an AdsWindowActivity, 1
 * passes the fragment's current dialog to DialogFragment.onDismiss, and any other value runs
 * target as a Runnable.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import com.mobile.bizo.ads.AdsWindowActivity;

public final class DismissDispatcher implements DialogInterface.OnDismissListener {
   public final int type;
   public final Object target;

   public DismissDispatcher(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onDismiss(DialogInterface dialogInterface) {
      int type = this.type;
      Object target = this.target;
      Dialog dialog;
      switch(type) {
      case 0:
         ((AdsWindowActivity)target).adsImage.setImageDrawable(null);
         return;
      case 1:
         dialog = ((DialogFragment)target).getDialog();
         // A fragment with no dialog left is skipped rather than given null.
         if (dialog == null) {
            return;
         }

         ((DialogFragment)target).onDismiss(dialog);
         return;
      default:
         ((Runnable)target).run();
      }
   }
}
