/*
 * Mutable holder for the Application plus session config, ad request, session info and error
 * message; the last two start as null.
 */
package unnamed;

import android.app.Application;

public final class ApplicationState {
    
    public final Application application;

    public SessionConfig config;

    public AdRequestInfo adRequest;

    public SessionInfo sessionInfo = null;

    public String errorMessage = null;

    public ApplicationState(Application application) {
        this.application = application;
    }
}
