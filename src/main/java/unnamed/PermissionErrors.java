/*
 * Tells whether a throwable is an ErrnoException whose errno equals OsConstants.EACCES. Any other
 * throwable, and null, gives false.
 */
package unnamed;

import android.system.ErrnoException;
import android.system.OsConstants;

public abstract class PermissionErrors {
   public static boolean isPermissionDenied(Throwable error) {
      return isEaccesError(error);
   }

   private static boolean isEaccesError(Throwable error) {
      boolean b = false;
      if (error instanceof ErrnoException) {
         b = ((ErrnoException)error).errno == OsConstants.EACCES;
      }
      return b;
   }
}
