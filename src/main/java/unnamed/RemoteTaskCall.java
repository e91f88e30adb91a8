package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A call made on a connected service; the result is set on the completion source.
 */
public interface RemoteTaskCall {
    void sendParcelTransaction(ApiClient apiClient, TaskCompletionSource taskCompletionSource);
}
