/*
 * Builds a new InterpreterContext on each provide() call. It combines the Application held by one
 * resumer, values obtained by calling provide() on two providers, and the default dispatcher set.
 */
package unnamed;

import android.app.Application;

public final class AppServiceFactory implements InstanceProvider {
    public final ContinuationResumer contextProvider;
    public final ValueProvider configProvider;
    public final ValueProvider clientProvider;

    public AppServiceFactory(ContinuationResumer contextProvider, ValueProvider configProvider, ValueProvider clientProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public final InterpreterContext provide() {
        // The context is read straight from the resumer's value field rather than provided, and is
        // cast to Application, so any other stored value fails here with a ClassCastException.
        Application context = (Application) this.contextProvider.value;
        ServiceConfig config = (ServiceConfig) this.configProvider.provide();
        ServiceClient client = (ServiceClient) this.clientProvider.provide();
        DispatcherSet dispatchers = DispatcherRegistry.defaultSet;
        // The registry's default set is checked before it is passed on, so a missing set fails
        // here rather than inside the InterpreterContext.
        AppUtils.requireNonNullProvide(dispatchers);
        return new InterpreterContext(
            context,
            config,
            client,
            dispatchers,
            6
        );
    }
}
