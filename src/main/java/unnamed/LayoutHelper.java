package unnamed;

import android.text.Editable;

/**
 * The editable factory shared by every edit text that ExecutorHolder kind 14 watches. It is made
 * once, under {@link #LOCK}; {@code changeWatcherClass} is the platform's layout change watcher
 * when it could be looked up.
 */
public final class LayoutHelper extends Editable.Factory {
    public static final Object LOCK = new Object();
    public static volatile LayoutHelper instance;
    public static Class changeWatcherClass;

    @Override
    public Editable newEditable(CharSequence source) {
        return super.newEditable(source);
    }
}
