/*
 * Passes SDK initialization errors to listeners and sends at most one event per instance for a
 * chosen subset of error kinds. notifyError forwards any non-null listener set to TaskExecutor. It
 * builds the event only when that set is this instance's own listeners, enabled is true and the
 * error is in ERRORS_TO_REPORT.
 */
package unnamed;

import android.os.SystemClock;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.EnumSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public final class InitErrorReporter {

    /**
     * Errors outside these six still reach listeners but never produce the event.
     */
    public static final EnumSet<ISAdQualityInitError> ERRORS_TO_REPORT = EnumSet.of(
        ISAdQualityInitError.CONNECTOR_LOAD_TIMEOUT,
        new ISAdQualityInitError[]{
            ISAdQualityInitError.AD_NETWORK_VERSION_NOT_SUPPORTED_YET,
            ISAdQualityInitError.AD_NETWORK_SDK_REQUIRES_NEWER_AD_QUALITY_SDK,
            ISAdQualityInitError.NO_NETWORK_CONNECTION,
            ISAdQualityInitError.CONFIG_LOAD_TIMEOUT,
            ISAdQualityInitError.EXCEPTION_ON_INIT
        }
    );

    public final WrappingDelegate tracker;
    public final AtomicBoolean sent;
    public final CopyOnWriteArraySet listeners;

    /**
     * Reference time in SystemClock.elapsedRealtime milliseconds. 0 means unset, and notifyError
     * reads it under this object's lock.
     */
    public long startTimeMs;
    public volatile boolean enabled;
    public volatile boolean initialized;

    public InitErrorReporter(WrappingDelegate tracker) {
        this.listeners = new CopyOnWriteArraySet();
        this.startTimeMs = 0L;
        this.sent = new AtomicBoolean(false);
        this.enabled = false;
        this.initialized = false;
        this.tracker = tracker;
    }

    public void notifyError(Set listeners, ISAdQualityInitError error, String message) {
        if(listeners == null) {
            return;
        }
        if(listeners == this.listeners && this.enabled && ERRORS_TO_REPORT.contains(error)) {
            String eventName = StringFog.decrypt("", "");
            String code = error.name();
            JSONObject extraData = new JSONObject();
            try {
                extraData.put(StringFog.decrypt("",""), code);
                String durationKey = StringFog.decrypt("", "");
                long millis;
                synchronized (this) {
                    millis = this.startTimeMs;
                }
                // The duration is added only once a start time is set, e.g. a start of 10000 with
                // now at 12500 gives 2500.
                if(millis > 0L) {
                    String text = EncryptedStrings.decryptedText;
                    extraData.put(durationKey, SystemClock.elapsedRealtime() - millis);
                }
            }
            catch(JSONException ignored) {
            }
            // compareAndSet lets only the first qualifying error post the event, even with
            // concurrent callers. Later errors still reach listeners below.
            if(this.sent.compareAndSet(false, true)) {
                TaskExecutor.post(new ErrorRunnable(this, eventName, extraData));
            }
        }
        TaskExecutor.execute(new NotifyRunnable(listeners, error, message));
    }
}
