/*
 * Callback contract for the outcome of a LoadTask: cancellation, completion with timings, or an
 * error, for which a LoaderResult is returned given the error count.
 */
package unnamed;

import java.io.IOException;

public interface LoaderCallback {
  void onLoadCanceled(LoadTask loadTask, long elapsedRealtimeMs, long loadDurationMs, boolean released);

  void onLoadCompleted(LoadTask loadTask, long elapsedRealtimeMs, long loadDurationMs);

  LoaderResult onLoadError(LoadTask loadTask, IOException error, int errorCount);
}
