package unnamed;

import java.util.Comparator;

/**
 * Orders queued work by priority, highest first (kind 4: the example-video download queue of
 * ReverseApp2.getDownloadManager). Items that are not Comparable keep their order.
 */
public final class PriorityComparator implements Comparator<Object> {
    public final int kind;

    public PriorityComparator(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int compare(Object a, Object b) {
        if (a instanceof Comparable && b != null && a.getClass() == b.getClass()) {
            return -((Comparable<Object>) a).compareTo(b);
        }
        return 0;
    }
}
