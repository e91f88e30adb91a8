/*
 * Lifecycle observer with two modes picked by type. With type 0, on ON_CREATE it fetches the
 * activity's OnBackInvokedDispatcher through BackCompat, stores it on the BackDispatcher owner and
 * registers that owner's callback. With any other type, on ON_DESTROY it removes the target
 * callback from the owner dispatcher. owner and target must hold the classes each mode casts them
 * to, or the cast fails.
 */
package unnamed;

import android.window.OnBackInvokedDispatcher;

import androidx.activity.ComponentActivity;

public final class BackInvokeObserver implements LifecycleObserver {
   public final int type;
   public final Object owner;
   public final Object target;

   public BackInvokeObserver(int type, Object owner, Object target) {
      this.type = type;
      this.owner = owner;
      this.target = target;
   }

   @Override
   public final void onStateChanged(EventArgs source, EventType event) {
      int type = this.type;
      Object target = this.target;
      Object owner = this.owner;
      EventType expectedEvent = EventType.ON_CREATE;
      if (type != 0) {
         expectedEvent = EventType.ON_DESTROY;
         BackCallbackDispatcher callbackDispatcher = (BackCallbackDispatcher)owner;
         BackCallback callback = (BackCallback)target;
         if (event == expectedEvent) {
            callbackDispatcher.removeCallback(callback);
         } else {
            // getClass here and below serves only to throw a NullPointerException when the object
            // is null.
            callbackDispatcher.getClass();
         }

      } else {
         BackDispatcher backDispatcher = (BackDispatcher)owner;
         ComponentActivity activity = (ComponentActivity)target;
         int activityField = ComponentActivity.c;
         backDispatcher.getClass();
         if (event == expectedEvent) {
            OnBackInvokedDispatcher dispatcher = BackCompat.impl.getDispatcher(activity);
            dispatcher.getClass();
            backDispatcher.dispatcher = dispatcher;
            backDispatcher.register(backDispatcher.callback);
         }
      }
   }
}
