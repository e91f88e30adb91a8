/*
 * Runs its callback at most once on cancellation, even if onCancelled is called several times or
 * from several threads. The updater flips the volatile flag from 0 to 1, and only the caller that
 * wins that swap invokes the callback.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class OnceCancelHandler extends bu1 {
   private volatile int _invoked$volatile;
   public static final AtomicIntegerFieldUpdater INVOKED_UPDATER;
   public final UnaryCallback callback;

   public OnceCancelHandler(UnaryCallback callback) {
      this.callback = callback;
   }

   @Override
   public final boolean isOneShot() {
      return true;
   }

   @Override
   public final void onCancelled(Throwable cause) {
      if (INVOKED_UPDATER.compareAndSet(this, 0, 1)) {
         this.callback.invoke(cause);
      }

   }

   static {
      // The field name string must match the volatile field exactly, or class initialization
      // fails.
      INVOKED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(OnceCancelHandler.class, "_invoked$volatile");
   }
}
