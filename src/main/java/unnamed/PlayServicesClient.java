/*
 * API client that submits a links request and works out a cached availability code for the
 * services library. checkAvailability computes the code only while the static cache still holds 1,
 * then stores the result, so later calls on any instance reuse it. The static block builds two
 * named API descriptors, each from its own key and factory.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.tasks.Task;

public final class PlayServicesClient extends ApiClient {
    public static final TokenCallback DYNAMIC_LINKS_API;
    public static int cachedAvailability = 1;
    public static final TokenCallback CLIENT_TELEMETRY_API;


    /**
     * Builds a non-optional call with method 0 and a single feature, wraps the payload as its
     * callback, and submits it with code 2.
     */
    public Task fetchLinks(final RequestPayload payload) {
        final ApiCallBuilder u21 = new ApiCallBuilder(0);
        u21.method = 0;
        u21.features = new ApiFeature[]{JsonUtil.DEFAULT_FEATURE};
        u21.optional = false;
        u21.callback = new WrappingDelegate(payload, 14);
        return this.submitCall(2, new ApiCall(u21, (ApiFeature[]) u21.features, u21.optional, u21.method));
    }

    public synchronized int checkAvailability() {
        int availability = PlayServicesClient.cachedAvailability;
        // A cached value of 1 means not yet checked. The result is 4 when the status is 0, and 3
        // when the error has no resolution but the fallback auth module has a nonzero local
        // version; otherwise it is 2.
        if (availability == 1) {
            final Context context = this.context;
            final AvailabilityChecker checker = AvailabilityBase.instance;
            final int status = checker.getStatusCode(context, 12451000);
            if (status == 0) {
                availability = 4;
                PlayServicesClient.cachedAvailability = 4;
            }
            else if (checker.getErrorResolution(context, null, status) == null && ModuleLoader.getLocalVersion(context, "com.google.android.gms.auth.api.fallback") != 0) {
                availability = 3;
                PlayServicesClient.cachedAvailability = 3;
            }
            else {
                availability = 2;
                PlayServicesClient.cachedAvailability = 2;
            }
        }
        return availability;
    }

    public PlayServicesClient(final Context context, final TokenCallback api, final ClientOptions apiOptions, final ClientSettings settings) {
        super(context, api, apiOptions, settings);
    }

    static {
        final ApiKey g26 = new ApiKey(4);
        final ApiClientFactory kt0 = new ApiClientFactory(0);
        DYNAMIC_LINKS_API = new TokenCallback("DynamicLinks.API", kt0, g26);
        final ApiKey g27 = new ApiKey(4);
        final ApiClientFactory kt2 = new ApiClientFactory(3);
        CLIENT_TELEMETRY_API = new TokenCallback("ClientTelemetry.API", kt2, g27);
    }
}
