package unnamed;

import android.app.Application;

/**
 * A view model that holds the application.
 */
public final class ApplicationWrapper {
    public final Application application;

    public ApplicationWrapper(Application application) {
        this.application = application;
    }
}
