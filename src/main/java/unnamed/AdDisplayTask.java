/*
 * Captures an ad display listener, an ad and an action code so that one listener-related call can
 * be queued as a Runnable and run later with exactly the values given at construction.
 */
package unnamed;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

public final class AdDisplayTask implements Runnable {
   public final AppLovinAdDisplayListener listener;
   public final AppLovinAd ad;
   public final int actionType;

   public AdDisplayTask(AppLovinAdDisplayListener listener, AppLovinAd ad, int actionType) {
      this.actionType = actionType;
      this.listener = listener;
      this.ad = ad;
   }

   @Override
   public void run() {
      int type = this.actionType;
      AppLovinAd ad = this.ad;
      AppLovinAdDisplayListener listener = this.listener;
      // Only action code 0 takes the first static call; every other value, including negatives,
      // takes the second.
      switch(type) {
      case 0:
         com.applovin.impl.x2.t(listener, ad);
         break;
      default:
         com.applovin.impl.x2.u(listener, ad);
      }

   }
}
