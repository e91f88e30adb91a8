/*
 * Builds one of two services from the Application held by the owner: kind 0 gives a SettingsStore
 * and any other kind an ApplicationState. Each get call makes a new instance.
 */
package unnamed;

import android.app.Application;

public final class ServiceProviderFactory implements ServiceProvider {
	public final int kind;
	public final ContinuationResumer owner;

	public ServiceProviderFactory(final ContinuationResumer owner, final int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final Object get() {
		switch (kind) {
			case 0: {
				final Application app = (Application) owner.target;
				return new SettingsStore(app);
			}
			default: {
				final Application app2 = (Application) owner.target;
				return new ApplicationState(app2);
			}
		}
	}
}
