package unnamed;

import android.content.Context;
import android.view.ActionMode;

import androidx.appcompat.view.SupportActionModeWrapper;
import androidx.collection.SimpleArrayMap;

/**
 * Wraps a platform action-mode callback so that a support action mode can drive it: each support
 * action mode gets one platform wrapper, and each menu one wrapped menu.
 */
public final class ActionModeHost {
    public final ActionMode.Callback callback;
    public final Context context;
    public final SimpleArrayMap actionModes = new SimpleArrayMap();
    public final SimpleArrayMap menus = new SimpleArrayMap();

    public ActionModeHost(Context context, ActionMode.Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    /** The platform wrapper of {@code mode}, made on first use and then reused. */
    public ActionMode getActionModeWrapper(androidx.appcompat.view.ActionMode mode) {
        ActionMode wrapper = (ActionMode) actionModes.get(mode);
        if (wrapper == null) {
            wrapper = new SupportActionModeWrapper(context, mode);
            actionModes.put(mode, wrapper);
        }
        return wrapper;
    }
}
