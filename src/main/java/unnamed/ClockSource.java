/*
 * Gives elapsed time since boot in nanoseconds, with the clock chosen by mode.
 */
package unnamed;

import android.os.SystemClock;

public final class ClockSource extends TimeSource {
    public final int mode;

    public ClockSource(int mode) {
        this.mode = mode;
    }

    @Override
    public final long elapsedNanos() {
        switch (mode) {
            case 0:
                return SystemClock.elapsedRealtimeNanos();
            default:
                // Any mode other than 0 scales milliseconds, so results step in whole
                // milliseconds: 1234 ms becomes 1,234,000,000 ns.
                return SystemClock.elapsedRealtime() * 1000000L;
        }
    }
}
