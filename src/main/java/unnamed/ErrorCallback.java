/*
 * Callback that receives the job that failed together with its exception.
 */
package unnamed;

public interface ErrorCallback {
    void onError(Object job, Exception e);
}
