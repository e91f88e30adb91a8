package unnamed;

import android.content.Context;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Holds the global runtime component and creates factories for a {@link TransportDestination}.
 */
public final class TransportRuntime {

    public final TimeSource uptimeClock;
    public final TimeSource wallClock;
    public final ScheduledDispatcher dispatcher;
    public final SyncStore store;

    public static volatile RuntimeComponent instance = null;

    public TransportRuntime(
            TimeSource uptimeClock,
            TimeSource wallClock,
            ScheduledDispatcher dispatcher,
            SyncStore store,
            UploadInitializer uploader) {
        this.uptimeClock = uptimeClock;
        this.wallClock = wallClock;
        this.dispatcher = dispatcher;
        this.store = store;

        ((Executor) uploader.executor).execute(uploader);
    }

    /**
     * Returns the runtime of the initialized {@link RuntimeComponent}.
     *
     * <p>If {@link #initialize(Context)} was not called yet, an error is reported and null is
     * returned.
     */
    public static TransportRuntime getInstance() {
        RuntimeComponent result = instance;
        if (result != null) {
            return (TransportRuntime) result.runtimeProvider.get();
        }
        ErrorReporter.reportError("Not initialized!");
        return null;
    }

    /**
     * Creates the global {@link RuntimeComponent} bound to the given application context, once.
     *
     * @param applicationContext with which to initialize the {@link RuntimeComponent}.
     */
    public static void initialize(Context applicationContext) {
        if (instance == null) {
            synchronized (TransportRuntime.class) {
                if (instance == null) {
                    RuntimeComponentBuilder builder = new RuntimeComponentBuilder();
                    applicationContext.getClass();
                    builder.applicationContext = applicationContext;
                    instance = builder.build();
                }
            }
        }
    }

    public TransportFactory newJob(TransportDestination event) {
        Set set;
        if (event instanceof TransportDestination) {
            set = Collections.unmodifiableSet(TransportDestination.supportedEncodings);
        } else {
            set = Collections.singleton(new PayloadEncoding("proto"));
        }

        BackendContextBuilder builder = new BackendContextBuilder();
        event.getClass();
        builder.backendName = "cct";
        String endpoint = event.endpoint;
        String apiKey = event.apiKey;
        builder.extras =
                apiKey == null && endpoint == null
                        ? null
                        : StringHelper.concat("1$", endpoint, "\\", apiKey == null ? "" : apiKey)
                                .getBytes(Charset.forName("UTF-8"));
        DestinationContext backendContext = builder.build();

        return new TransportFactory(set, backendContext, this);
    }
}
