/*
 * Captures the arguments of one of two static yads.nq0.a overloads so the call can run later
 * through invoke. Each constructor sets kind and stores its values in the shared untyped slots,
 * and invoke uses kind to cast them back and pick the matching overload.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class DeferredLoaderCall implements Invokable0 {
    /**
     * 0 from the first constructor and 1 from the second; any value other than 0 takes the second
     * overload.
     */
    public final int kind;
    public final yads.nq0 loader;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final View view;

    public DeferredLoaderCall(yads.nq0 loader, yads.mt first, View view, yads.zp0 second, yads.py1 third, yads.dx3 fourth) {
        kind = 0;
        this.loader = loader;
        this.first = first;
        this.view = view;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public DeferredLoaderCall(List first, yads.ty1 second, String third, yads.nq0 loader, yads.dp0 fourth, View view) {
        kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.loader = loader;
        this.fourth = fourth;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                yads.mt firstValue = (yads.mt) first;
                yads.zp0 secondValue = (yads.zp0) second;
                yads.py1 thirdValue = (yads.py1) third;
                yads.dx3 fourthValue = (yads.dx3) fourth;
                return yads.nq0.a(loader, firstValue, view, secondValue, thirdValue, fourthValue);
            }
            // Kind 1: the slots hold a List, a yads.ty1, a String and a yads.dp0, and the loader
            // goes fourth in the argument order rather than first.
            default: {
                List list = (List) first;
                yads.ty1 secondValue = (yads.ty1) second;
                String str = (String) third;
                yads.dp0 fourthValue = (yads.dp0) fourth;
                View v = view;
                return yads.nq0.a(list, secondValue, str, loader, fourthValue, v);
            }
        }
    }
}
