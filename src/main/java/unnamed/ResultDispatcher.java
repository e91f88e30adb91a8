/*
 * Forwards each Rg to a handler chosen by type. Type 0 passes it to O4.a with the target as a
 * ResultReceiver, and any other type treats the target as a y3. A target of the wrong class throws
 * ClassCastException when a is called.
 */
package unnamed;

import android.os.ResultReceiver;

import io.appmetrica.analytics.impl.Jg;
import io.appmetrica.analytics.impl.O4;
import io.appmetrica.analytics.impl.Rg;

public final class ResultDispatcher implements Jg {
    public final int type;
    public final Object target;

    public ResultDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void a(Rg rg) {
        switch (this.type) {
            case 0:
                O4.a((ResultReceiver) this.target, rg);
                return;
            default:
                io.appmetrica.analytics.impl.y3.a((io.appmetrica.analytics.impl.y3) this.target, rg);
                return;
        }
    }
}
