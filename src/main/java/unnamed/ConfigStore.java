package unnamed;

/**
 * A remote-config cache: holds the last template read or written, or null before that.
 */
public final class ConfigStore {
    public ConfigContainer cached;

    public synchronized ConfigContainer getCached() {
        return cached;
    }
}
