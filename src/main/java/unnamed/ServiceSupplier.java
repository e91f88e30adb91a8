/*
 * Produces one service from a Unity ServicesRegistry by dispatching on a kind code to a
 * ServiceProvider method. Each instance is fixed to one kind and one registry when it is built.
 * Each call to invoke passes the registry to the matching method and returns that method's result.
 * Kinds 0 through 28 each have their own method, and any other value uses e2.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ServiceSupplier implements Invokable0 {
    public final int kind;
    public final ServicesRegistry registry;

    /**
     * The registry is the first argument and the kind the second. A kind outside 0 to 28 does not
     * fail here; it reaches the default branch.
     */
    public ServiceSupplier(ServicesRegistry servicesRegistry, int i) {
        this.kind = i;
        this.registry = servicesRegistry;
    }

    @Override // unnamed.Invokable0
    public final Object invoke() {
        // Both fields are final, so every call on an instance goes to the same provider method
        // with the same registry.
        int i = this.kind;
        ServicesRegistry servicesRegistry = this.registry;
        switch (i) {
            case 0:
                return ServiceProvider.H(servicesRegistry);
            case 1:
                return ServiceProvider.k3(servicesRegistry);
            case 2:
                return ServiceProvider.T(servicesRegistry);
            case 3:
                return ServiceProvider.q1(servicesRegistry);
            case 4:
                return ServiceProvider.J1(servicesRegistry);
            case 5:
                return ServiceProvider.t2(servicesRegistry);
            case 6:
                return ServiceProvider.n(servicesRegistry);
            case 7:
                return ServiceProvider.z(servicesRegistry);
            case 8:
                return ServiceProvider.A1(servicesRegistry);
            case 9:
                return ServiceProvider.A(servicesRegistry);
            case 10:
                return ServiceProvider.R1(servicesRegistry);
            case 11:
                return ServiceProvider.d(servicesRegistry);
            case 12:
                return ServiceProvider.T0(servicesRegistry);
            case 13:
                return ServiceProvider.u(servicesRegistry);
            case 14:
                return ServiceProvider.r3(servicesRegistry);
            case 15:
                return ServiceProvider.p2(servicesRegistry);
            case 16:
                return ServiceProvider.t1(servicesRegistry);
            case 17:
                return ServiceProvider.o1(servicesRegistry);
            case 18:
                return ServiceProvider.g2(servicesRegistry);
            case 19:
                return ServiceProvider.B0(servicesRegistry);
            case 20:
                return ServiceProvider.h3(servicesRegistry);
            case 21:
                return ServiceProvider.l2(servicesRegistry);
            case 22:
                return ServiceProvider.D1(servicesRegistry);
            case 23:
                return ServiceProvider.V2(servicesRegistry);
            case 24:
                return ServiceProvider.m1(servicesRegistry);
            case 25:
                return ServiceProvider.q0(servicesRegistry);
            case 26:
                return ServiceProvider.Y2(servicesRegistry);
            case 27:
                return ServiceProvider.d1(servicesRegistry);
            case 28:
                return ServiceProvider.T1(servicesRegistry);
            // Negative kinds and kinds above 28 also end up here, so a mistyped kind gives the e2
            // result without any error.
            default:
                return ServiceProvider.e2(servicesRegistry);
        }
    }
}
