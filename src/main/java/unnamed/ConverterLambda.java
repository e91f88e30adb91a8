/*
 * Applies one of five static conversions to invoke's argument, chosen by the mode set at
 * construction; mode 3 casts it to String, and any mode outside 0 to 3 casts it to vu1.
 */
package unnamed;

public final class ConverterLambda implements ne1 {
    public final int mode;

    public ConverterLambda(int i) {
        this.mode = i;
    }

    @Override
    public final Object invoke(Object it) {
        switch (mode) {
            case 0:
                return yads.zj1.b(it);
            case 1:
                return yads.zj1.c(it);
            case 2:
                return yads.zm0.a(it);
            case 3:
                return yads.zw0.a((String) it);
            default:
                return yads.zw2.a((vu1) it);
        }
    }
}
