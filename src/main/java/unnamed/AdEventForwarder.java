/*
 * Passes each ad callback to Preconditions2.runOnUiThread as an ActionRunnable holding this
 * forwarder and an event code: 0 for closed, 1 for failed to load, 2 for opened, 3 for clicked.
 */
package unnamed;

public final class AdEventForwarder implements AdEventListener {
   public final AdLoader adListener;
   public final AdCallback outerListener;

   public AdEventForwarder(AdLoader adListener, AdCallback outerListener) {
      this.adListener = adListener;
      this.outerListener = outerListener;
   }

   @Override
   public final void onAdOpened() {
      Preconditions2.runOnUiThread(new ActionRunnable(this,2));
   }

   @Override
   public final void onAdClosed() {
      Preconditions2.runOnUiThread(new ActionRunnable(this,0));
   }

   @Override
   public final void onAdFailedToLoad(AdError error) {
      Preconditions2.runOnUiThread(new ActionRunnable(this,1));
   }

   @Override
   public final void onAdClicked() {
      Preconditions2.runOnUiThread(new ActionRunnable(this,3));
   }
}
