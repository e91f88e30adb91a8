package io.appmetrica.analytics.impl;

import java.util.ArrayList;
import java.util.List;

/**
 * Queues steps of the analytics service; a(vb) runs and clears what is queued.
 */
public final class Vb {
    public final List<e> pending = new ArrayList<>();

    public static void a(Vb target) {
        List<e> steps;
        synchronized (target) {
            steps = new ArrayList<>(target.pending);
            target.pending.clear();
        }
        for (e step : steps) {
            step.a();
        }
    }
}
