package com.google.android.gms.measurement.internal;

import unnamed.ExecutorHolder2;

/**
 * The entry point of the measurement service inside the app. Firebase measurement is not served
 * here; this stands in for it with the one member the code reads: the service's shared parts.
 */
public class AppMeasurementDynamiteService {
    public ExecutorHolder2 hub;

    public AppMeasurementDynamiteService(ExecutorHolder2 hub) {
        this.hub = hub;
    }
}
