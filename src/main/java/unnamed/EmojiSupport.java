package unnamed;

/**
 * Emoji support, set up once per process. get() needs the instance to exist; load() loads the
 * emoji data once.
 */
public final class EmojiSupport {
    public static volatile EmojiSupport instance;
    public volatile boolean loaded;

    public static EmojiSupport get() {
        EmojiSupport current = instance;
        if (current == null) {
            throw new IllegalStateException("EmojiSupport is not initialized.");
        }
        return current;
    }

    public synchronized void load() {
        loaded = true;
    }
}
