/*
 * Runnable that defers one static call on MaxFullscreenAdImpl with the captured ad and string:
 * type 0 calls e, type 1 calls t, and any other type calls s.
 */
package unnamed;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;

public final class MaxAdRunnable implements Runnable {
   public final int type;
   public final MaxFullscreenAdImpl ad;
   public final String value;

   public MaxAdRunnable(MaxFullscreenAdImpl ad, String value, int type) {
      this.type = type;
      this.ad = ad;
      this.value = value;
   }

   @Override
   public final void run() {
      int type = this.type;
      String value = this.value;
      MaxFullscreenAdImpl ad = this.ad;
      switch(type) {
      case 0:
         MaxFullscreenAdImpl.e(ad, value);
         return;
      case 1:
         MaxFullscreenAdImpl.t(ad, value);
         return;
      default:
         MaxFullscreenAdImpl.s(ad, value);
      }
   }
}
