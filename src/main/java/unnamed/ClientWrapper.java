package unnamed;

import com.google.android.gms.common.ConnectionResult;

/**
 * A registered API client's state in the ApiManager: the last connection failure, if any.
 */
public final class ClientWrapper {
    public ConnectionResult lastFailure;
    public Exception lastException;

    public void handleFailure(ConnectionResult result, Exception exception) {
        lastFailure = result;
        lastException = exception;
    }
}
