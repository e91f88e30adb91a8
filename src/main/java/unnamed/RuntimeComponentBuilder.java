package unnamed;

import android.content.Context;

/**
 * Makes the RuntimeComponent for the application context set in it.
 */
public final class RuntimeComponentBuilder {
    public Context applicationContext;

    public RuntimeComponent build() {
        if (this.applicationContext == null) {
            throw new IllegalStateException("applicationContext must be set");
        }
        return new RuntimeComponent(this.applicationContext);
    }
}
