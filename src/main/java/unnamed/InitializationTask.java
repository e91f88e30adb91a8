/*
 * Start-up action that queues its steps on the task executor. It first submits a pre-init step. If
 * the settings aren't cached, it then schedules a config fetch after an interval read from the
 * settings JSON. Last, it submits the completion step with the context and params.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public final class InitializationTask extends ActivityActionBase {
  public final SdkSession session;
  public final SdkConfig config;
  public final Context context;
  public final LinkedHashMap params;

  public InitializationTask(SdkSession session, SdkConfig config, Context context, LinkedHashMap params) {
    this.session = session;
    this.config = config;
    this.context = context;
    this.params = params;
  }

  @Override
  public final void execute() {
    TaskExecutor.submit(new PreInitTask(this));
    SdkSession session = this.session;
    Context context = this.context;
    LinkedHashMap params = this.params;
    boolean seavinState = false;
    synchronized(session) {
      seavinState = SettingsProvider.get().isCached();
    }
    if(!seavinState) {
      ConfigFetchTask fetchTask = new ConfigFetchTask(session);
      SdkSettings settings = SettingsProvider.get();
      JSONObject values;
      synchronized(settings) {
        values = (JSONObject)settings.values;
      }
      // optInt falls back to defaultRefreshInterval when the key is missing or not numeric. For
      // example, a missing key with a default of 30 gives 30.
      int sec = values.optInt(settings.refreshIntervalKey, settings.defaultRefreshInterval);
      TaskExecutor.schedule(fetchTask, sec);
    }
    // The completion step is submitted whether or not a fetch was scheduled. It doesn't wait for
    // the fetch.
    TaskExecutor.submit(new InitCompletionTask(session, context, params));
  }
}
