/*
 * Network callback whose type, fixed at construction, decides what the target is and how each
 * event is handled. Type 0 posts a StateRunnable to the main-thread handler, carrying true when a
 * network becomes available and false when one is lost. Type 1 keeps the latest network and its
 * capabilities on the target ra2 under the target's lock, and clears them on loss. Type 2 stamps
 * each event with elapsed realtime and launches a coroutine on the target ca2's scope.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.SystemClock;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final int type;
    public final Object target;

    public NetworkStateCallback(Object target, int type) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public void onAvailable(Network network) {
        // Only types 0 and 2 act on availability. Type 1 learns of networks through capability
        // changes and defers to the superclass here.
        switch (type) {
            case 0:
                StateRunnable task = new StateRunnable(this, true, 2);
                Handler mainThreadHandler = HandlerUtils.getMainHandler();
                mainThreadHandler.post(task);
                break;
            // The getClass calls throw a NullPointerException when the target's c field or its
            // scope b is null, before any coroutine is launched.
            case 2:
                ((dramerex.ca2) this.target).c.getClass();
                // elapsedRealtime counts milliseconds since boot, including deep sleep, so event
                // times keep rising even if the wall clock is changed.
                long timeNanos = Duration.toDuration(SystemClock.elapsedRealtime(), DurationUnit.MILLISECONDS);
                dramerex.ak2 runnable = new dramerex.ak2((dramerex.ca2) this.target, timeNanos, network, null);
                CoroutineScope scope = ((dramerex.ca2)this.target).b;
                scope.getClass();
                CoroutineTask coroutine = new CoroutineTask(runnable, null, 2);
                CoroutineLauncher.launch(scope, EmptyContext.INSTANCE, null, coroutine, 2);
                break;
            default:
                super.onAvailable(network);
                break;
        }
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        switch (type) {
            case 1:
                // Both fields are written inside one lock on the target, so code that synchronizes
                // on the same object sees them change together.
                synchronized (this.target) {
                    ((dramerex.ra2) this.target).d = network;
                    ((dramerex.ra2) this.target).c = networkCapabilities;
                }
                break;
            case 2:
                ((dramerex.ca2) this.target).c.getClass();
                long timeNanos = Duration.toDuration(SystemClock.elapsedRealtime(), DurationUnit.MILLISECONDS);
                dramerex.mu runnable = new dramerex.mu((dramerex.ca2) this.target, timeNanos, network, networkCapabilities, null);
                CoroutineScope scope = ((dramerex.ca2)this.target).b;
                scope.getClass();
                CoroutineTask coroutine = new CoroutineTask(runnable, null, 2);
                CoroutineLauncher.launch(scope, EmptyContext.INSTANCE, null, coroutine, 2);

                break;
            default:
                super.onCapabilitiesChanged(network, networkCapabilities);
                break;
        }
    }

    @Override
    public final void onLost(Network network) {
        switch (type) {
            case 0:
                StateRunnable task = new StateRunnable(this, false, 2);
                Handler mainThreadHandler = HandlerUtils.getMainHandler();
                mainThreadHandler.post(task);
                break;
            case 1:
                synchronized (this.target) {
                    // Only the loss of the stored network clears the fields. Losing any other
                    // network leaves the stored pair in place.
                    if (network.equals(((dramerex.ra2) this.target).d)) {
                        ((dramerex.ra2) this.target).d = null;
                        ((dramerex.ra2) this.target).c = null;
                    }
                }
                break;
            // Every type other than 0 and 1 reaches this branch and casts the target to ca2.
            default:
                ((dramerex.ca2) this.target).c.getClass();
                long timeNanos = Duration.toDuration(SystemClock.elapsedRealtime(), DurationUnit.MILLISECONDS);
                dramerex.p7 runnable = new dramerex.p7(3, timeNanos, null, (dramerex.ca2) this.target);
                CoroutineScope scope = ((dramerex.ca2)this.target).b;
                scope.getClass();
                CoroutineTask coroutine = new CoroutineTask(runnable, null, 2);
                CoroutineLauncher.launch(scope, EmptyContext.INSTANCE, null, coroutine, 2);
                break;
        }
    }
}
