package unnamed;

import android.os.Binder;

public abstract class AidlStub extends Binder implements RemoteInterface {
    public static final int NO_TRANSACTION;

    static {
        NO_TRANSACTION = 0;
    }
}
