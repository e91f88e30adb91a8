package unnamed;

import android.os.IBinder;

/**
 * The measurement service's binder face. service and core are the engine it serves.
 */
public final class ServiceStub extends BinderProxy {
    public final Checks2 service;
    public final Checks2 core;

    public ServiceStub(IBinder remote, String descriptor, Checks2 service) {
        super(remote, descriptor);
        this.service = service;
        this.core = service;
    }
}
