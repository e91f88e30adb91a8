/*
 * Holds a table sized to the number of vz0$d constants that maps a few ordinal slots to the case
 * numbers 1 to 5. Each store has its own try block, so a NoSuchFieldError at one slot leaves that
 * slot at zero and the later stores still run.
 */
package unnamed;

import dramerex.vz0$d;

public abstract class AdFormatSwitchMap2 {
   /**
    * Slots that are never assigned stay 0, so only the five filled positions give a nonzero case
    * number.
    */
   public static final int[] $SwitchMap$dramerex$vz0$d = new int[vz0$d.values().length];

   static {
      try {
         $SwitchMap$dramerex$vz0$d[3] = 1;
      } catch(NoSuchFieldError e) {
      }
      try {
         $SwitchMap$dramerex$vz0$d[4] = 2;
      } catch(NoSuchFieldError e) {
      }
      try {
         $SwitchMap$dramerex$vz0$d[2] = 3;
      } catch(NoSuchFieldError e) {
      }
      try {
         $SwitchMap$dramerex$vz0$d[5] = 4;
      } catch(NoSuchFieldError e) {
      }
      try {
         $SwitchMap$dramerex$vz0$d[6] = 5;
      } catch(NoSuchFieldError e) {
      }
   }
}
