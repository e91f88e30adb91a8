/*
 * Wraps one stored receiver and a route number into a one-argument function: invoke casts the
 * receiver and the incoming argument to the types that route expects, forwards both to a single
 * static helper and returns that helper's result unchanged. Sixteen numbered routes plus a default
 * give seventeen targets, and the route never changes after construction.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spanned;

import java.util.Set;

public final class ArgumentDispatcher implements ViewFunctionBase {
    /**
     * Route selector read by invoke; values 0 to 15 pick a specific helper, and any other value,
     * negatives included, falls to the default Bitmap route.
     */
    public final int id;
    public final Object receiver;

    /**
     * The receiver comes first and the route number second.
     */
    public ArgumentDispatcher(Object receiver, int i) {
        this.id = i;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.id;
        Object obj2 = this.receiver;
        // Both casts depend on the route, so a receiver or argument of the wrong type fails with
        // ClassCastException when invoke runs, not at construction.
        switch (i) {
            case 0:
                yads.m54 profileTask = (yads.m54) obj;
                return yads.pp3.a((Context) obj2, profileTask);
            case 1:
                // Boolean, Integer and Long arguments are unboxed, so a null argument on routes 1,
                // 2, 10, 12 or 13 throws NullPointerException.
                boolean acceptedZonesOnly = ((Boolean) obj).booleanValue();
                return yads.rh1.a((yads.xh1) obj2, acceptedZonesOnly);
            case 2:
                boolean isEnabled = ((Boolean) obj).booleanValue();
                return yads.tb1.a((yads.mc1) obj2, isEnabled);
            case 3:
                Spanned spanned = (Spanned) obj;
                return yads.uk1.a((yads.tt1) obj2, spanned);
            case 4:
                yads.t95 child = (yads.t95) obj;
                return yads.uy1.a((yads.uy1) obj2, child);
            case 5:
                String name = (String) obj;
                return yads.uy2.a((yads.uy2) obj2, name);
            case 6:
                return yads.vu1.a((yads.vu1) obj2, (yads.wu1) obj);
            case 7:
                yads.vl2 pullImage = (yads.vl2) obj;
                return yads.wl2.a((ImageLoadTarget) obj2, pullImage);
            case 8:
                yads.p5 activity = (yads.p5) obj;
                return yads.wz3.a((Set) obj2, activity);
            case 9:
                yads.lt addToStart = (yads.lt) obj;
                return yads.xu1.a((yads.xu1) obj2, addToStart);
            case 10:
                boolean isWifiDialog = ((Boolean) obj).booleanValue();
                return yads.y61.a((yads.f81) obj2, isWifiDialog);
            case 11:
                yads.oj3 focusedChild1 = (yads.oj3) obj;
                return yads.yr3.a((yads.yr3) obj2, focusedChild1);
            case 12:
                int color = ((Integer) obj).intValue();
                return yads.z32.a((yads.z32) obj2, color);
            case 13:
                long seekMs = ((Long) obj).longValue();
                return yads.z41.a((yads.c51) obj2, seekMs);
            case 14:
                yads.rd3 focusedChild = (yads.rd3) obj;
                return yads.za3.a((yads.za3) obj2, focusedChild);
            case 15:
                yads.ch4 listElement = (yads.ch4) obj;
                return yads.zg4.a((ViewFunctionBase) obj2, listElement);
            // Catch-all: for example, id 16 and id -1 both treat the argument as a Bitmap.
            default:
                Bitmap image = (Bitmap) obj;
                return yads.zv0.a((yads.yh4) obj2, image);
        }
    }
}
