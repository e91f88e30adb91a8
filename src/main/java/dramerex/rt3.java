package dramerex;

import android.os.Handler;

import java.util.ArrayList;

import unnamed.DeferredTask;
import unnamed.TokenStore;

/**
 * Walks the ad sessions' views for visibility (DeferredTask 7) and sends the states found. The
 * walk runs while i is set: j walks now, k schedules the next pass.
 */
public final class rt3 {
    public static final rt3 g = new rt3();
    public static Handler i;
    public static final Runnable j = new DeferredTask(7);
    public static final Runnable k = new DeferredTask(8);

    public final ArrayList a = new ArrayList();
    public final ArrayList b = new ArrayList();
    public final am c;
    public final TokenStore d = new TokenStore();
    public final am e = new am(null, new mv());

    public rt3() {
        fa builder = new fa();
        this.c = new am(builder, builder);
    }
}
