/*
 * Action that, when run, asks the host's dispatcher to show the stored placement for the single
 * captured activity, with both flags set to false.
 */
package unnamed;

import android.app.Activity;

import java.util.Collections;

public final class ShowDialogAction extends ActivityActionBase {

   public final AppOpenState dialogHost;
   public final String placement;
   public final Activity activity;

   public ShowDialogAction(final AppOpenState dialogHost, final String placement,
         final Activity activity) {
      this.dialogHost = dialogHost;
      this.placement = placement;
      this.activity = activity;
   }

   @Override
   public final void run() {
      Dispatcher.show((Dispatcher) this.dialogHost.dispatcher, this.placement, false, false, Collections.singletonList(this.activity));
   }
}
