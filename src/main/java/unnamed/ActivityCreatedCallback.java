/*
 * Each time an activity is created, this callback reads the shared LifecycleState.state value and
 * attaches an ActivityWatcher to the new activity.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class ActivityCreatedCallback extends LifecycleCallbacksAdapter {
   @Override
   public void onActivityCreated(Activity activity, Bundle bundle) {
      // Calling getClass here makes a null activity throw NullPointerException before anything is
      // attached.
      activity.getClass();
      int i = LifecycleState.state;
      ActivityWatcher.attach(activity);
   }
}
