// A piece of the bundled messaging SDK, written from its callers: an intent handed to a service, and the task completed when the service is done with it.
package unnamed;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ServiceRequest {
    public final Intent intent;
    public final TaskCompletionSource completion = new TaskCompletionSource();

    public ServiceRequest(Intent intent) {
        this.intent = intent;
    }
}
