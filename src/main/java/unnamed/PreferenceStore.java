package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The saved sign-in state ("com.google.android.gms.signin" preferences). Reads and writes hold
 * {@code lock}.
 */
public final class PreferenceStore {
    public static final Lock instanceLock = new ReentrantLock();
    public static PreferenceStore instance;

    public final Lock lock = new ReentrantLock();
    public final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        this.preferences = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    public static PreferenceStore getInstance(Context context) {
        instanceLock.lock();
        try {
            if (instance == null) {
                instance = new PreferenceStore(context.getApplicationContext());
            }
            return instance;
        } finally {
            instanceLock.unlock();
        }
    }

    /** The key of {@code name} for one account: "name:account". */
    public static String buildKey(String name, String account) {
        return name + ":" + account;
    }

    /** Loads the saved values, so later reads do not wait for the file. */
    public void initialize() {
        lock.lock();
        try {
            preferences.getAll();
        } finally {
            lock.unlock();
        }
    }

    public String get(String key) {
        lock.lock();
        try {
            return preferences.getString(key, null);
        } finally {
            lock.unlock();
        }
    }
}
