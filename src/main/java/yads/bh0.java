package yads;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the events handed to it, in order, with the handler kind and source of each. No ad
 * service runs here, so they are only kept.
 */
public final class bh0 {
    public final List<Object[]> received = new ArrayList<>();

    public synchronized void add(int kind, me_2 source, oe event) {
        this.received.add(new Object[]{kind, source, event});
    }
}
