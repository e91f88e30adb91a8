/*
 * Invokable0 whose invoke calls one of thirty LazyProviders.lazyValueN methods on the held
 * LazyProviders, chosen by the index given at construction.
 */
package unnamed;

import yads.LazyProviders;

public final class SwitchedInvoker implements Invokable0 {

    public final LazyProviders holder;

    /**
     * Neither argument is checked. The method choice stays fixed for the life of this object, and
     * a null holder is passed straight to the chosen method.
     */
    public SwitchedInvoker(LazyProviders holder, int i) {
        this.index = i;
        this.holder = holder;
    }

    public final int index;

    @Override
    public final Object invoke() {
        // Indexes 0 through 28 call the method with the same number. Every other value, including
        // 29, negative numbers and larger numbers such as 42, falls to the default and calls
        // lazyValue29. Each call to invoke goes to the provider again.
        switch (index) {
            case 0:
                return LazyProviders.lazyValue0(holder);
            case 1:
                return LazyProviders.lazyValue1(holder);
            case 2:
                return LazyProviders.lazyValue2(holder);
            case 3:
                return LazyProviders.lazyValue3(holder);
            case 4:
                return LazyProviders.lazyValue4(holder);
            case 5:
                return LazyProviders.lazyValue5(holder);
            case 6:
                return LazyProviders.lazyValue6(holder);
            case 7:
                return LazyProviders.lazyValue7(holder);
            case 8:
                return LazyProviders.lazyValue8(holder);
            case 9:
                return LazyProviders.lazyValue9(holder);
            case 10:
                return LazyProviders.lazyValue10(holder);
            case 11:
                return LazyProviders.lazyValue11(holder);
            case 12:
                return LazyProviders.lazyValue12(holder);
            case 13:
                return LazyProviders.lazyValue13(holder);
            case 14:
                return LazyProviders.lazyValue14(holder);
            case 15:
                return LazyProviders.lazyValue15(holder);
            case 16:
                return LazyProviders.lazyValue16(holder);
            case 17:
                return LazyProviders.lazyValue17(holder);
            case 18:
                return LazyProviders.lazyValue18(holder);
            case 19:
                return LazyProviders.lazyValue19(holder);
            case 20:
                return LazyProviders.lazyValue20(holder);
            case 21:
                return LazyProviders.lazyValue21(holder);
            case 22:
                return LazyProviders.lazyValue22(holder);
            case 23:
                return LazyProviders.lazyValue23(holder);
            case 24:
                return LazyProviders.lazyValue24(holder);
            case 25:
                return LazyProviders.lazyValue25(holder);
            case 26:
                return LazyProviders.lazyValue26(holder);
            case 27:
                return LazyProviders.lazyValue27(holder);
            case 28:
                return LazyProviders.lazyValue28(holder);
            default:
                return LazyProviders.lazyValue29(holder);
        }
    }
}
