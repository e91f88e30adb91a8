/*
 * Abstract Binder base that also implements IInterface and exposes NO_TRANSACTION as zero.
 */
package unnamed;

import android.os.Binder;
import android.os.IInterface;

public abstract class AidlStub extends Binder implements IInterface {
    public static final int NO_TRANSACTION;

    static {
        NO_TRANSACTION = 0;
    }
}
