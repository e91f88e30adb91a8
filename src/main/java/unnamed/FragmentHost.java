package unnamed;

import androidx.fragment.app.FragmentActivity;

/**
 * A fragment manager: the fragment that owns it (null at the top level), the host activity, and
 * the dispatcher of lifecycle callbacks (ExecutorHolder kind 19).
 */
public final class FragmentHost {
    public ActivityRecord parent;
    public Host host;
    public final ExecutorHolder lifecycleDispatcher = new ExecutorHolder(this);

    public static final class Host {
        public FragmentActivity activity;
    }
}
