/*
 * Declares two lookups of an Android resource id by name for a given Context.
 */
package unnamed;

import android.content.Context;

public interface ResourceResolver {
    int getResourceIdOrZero(Context context, String resourceName);

    int getResourceId(Context context, String resourceName, boolean throwMethodForm);
}
