/*
 * Callbacks for a job service: handle a delivered Intent, start with JobParameters, and answer a
 * stop request with a boolean.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Intent;

public
interface JobCallback
{
    void onIntent(final Intent p0);
    
    boolean onStop(final int p0);
    
    void onStart(final JobParameters p0);
}
