/*
 * Supplies one service on demand from a services registry. The index fixed at construction selects
 * which ServiceProvider factory invoke calls with the stored registry, so one class stands in for
 * thirty different suppliers. Each invoke call runs the chosen factory again, and whether that
 * builds a new object or reuses one depends on ServiceProvider.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ServiceAccessor implements Invokable0 {
    public ServiceAccessor(ServicesRegistry registry, int index) {
        this.index = index;
        this.registry = registry;
    }

    @Override
    public final Object invoke() {
        // Indices 0 to 28 each map to their own listed factory. Any other value, including
        // negatives and anything above 28, falls through to the default R factory.
        switch (index) {
            case 0 :
                return ServiceProvider.U2(registry);
            case 1 :
                return ServiceProvider.X(registry);
            case 2 :
                return ServiceProvider.N2(registry);
            case 3 :
                return ServiceProvider.Y1(registry);
            case 4 :
                return ServiceProvider.H1(registry);
            case 5 :
                return ServiceProvider.P1(registry);
            case 6 :
                return ServiceProvider.v1(registry);
            case 7 :
                return ServiceProvider.S0(registry);
            case 8 :
                return ServiceProvider.P0(registry);
            case 9 :
                return ServiceProvider.l(registry);
            case 10 :
                return ServiceProvider.F2(registry);
            case 11 :
                return ServiceProvider.h(registry);
            case 12 :
                return ServiceProvider.f(registry);
            case 13 :
                return ServiceProvider.N(registry);
            case 14 :
                return ServiceProvider.o(registry);
            case 15 :
                return ServiceProvider.g3(registry);
            case 16 :
                return ServiceProvider.w2(registry);
            case 17 :
                return ServiceProvider.d0(registry);
            case 18 :
                return ServiceProvider.V(registry);
            case 19 :
                return ServiceProvider.a2(registry);
            case 20 :
                return ServiceProvider.N1(registry);
            case 21 :
                return ServiceProvider.j2(registry);
            case 22 :
                return ServiceProvider.e(registry);
            case 23 :
                return ServiceProvider.m3(registry);
            case 24 :
                return ServiceProvider.I(registry);
            case 25 :
                return ServiceProvider.h2(registry);
            case 26 :
                return ServiceProvider.D(registry);
            case 27 :
                return ServiceProvider.s2(registry);
            case 28 :
                return ServiceProvider.q(registry);
            default:
                return ServiceProvider.R(registry);
        }
    }

    /**
     * Set once at construction, so a given instance always calls the same factory.
     */
    public final int index;
    /**
     * Passed as the only argument to whichever factory the index selects.
     */
    public final ServicesRegistry registry;
}
