/*
 * Static helpers around Activity permission and launch queries.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.lang.reflect.InvocationTargetException;

public abstract class PermissionHelper {
    public static boolean wasLaunchedFromBubble(Activity activity) {
        return activity.isLaunchedFromBubble();
    }

    public static boolean shouldShowRationale(Activity activity, String str) {
        // Looks up shouldShowRequestPermissionRationale on PackageManager by reflection. If that
        // method is missing, inaccessible or throws, it falls back to the Activity's own rationale
        // check.
        try {
            return ((Boolean) PackageManager.class.getMethod("shouldShowRequestPermissionRationale", String.class).invoke(activity.getApplication().getPackageManager(), str)).booleanValue();
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException unused) {
            return activity.shouldShowRequestPermissionRationale(str);
        }
    }
}
