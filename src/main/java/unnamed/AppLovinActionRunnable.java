/*
 * Runnable that defers one call on a y1 target with a captured string: run forwards target and
 * value to y1.m when type is 0, and to y1.c for any other type.
 */
package unnamed;

public final class AppLovinActionRunnable implements Runnable {
   public final int type;
   public final com.applovin.impl.y1 target;
   public final String value;

   public AppLovinActionRunnable(com.applovin.impl.y1 target, String value, int type) {
      this.type = type;
      this.target = target;
      this.value = value;
   }

   @Override
   public final void run() {
      int type = this.type;
      String value = this.value;
      com.applovin.impl.y1 target = this.target;
      switch(type) {
      case 0:
         com.applovin.impl.y1.m(target, value);
         return;
      default:
         com.applovin.impl.y1.c(target, value);
      }
   }
}
