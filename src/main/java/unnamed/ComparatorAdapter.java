package unnamed;

import java.util.Comparator;

public final class ComparatorAdapter implements Comparator {
    public final int type;
    public final Object target;

    public ComparatorAdapter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.type) {
            case 0: {
                KeyedHasher hasher = (KeyedHasher) this.target;
                return hasher.getSortKey(second) - hasher.getSortKey(first);
            }
            default:
                return yads.n53.a((yads.m53) this.target, first, second);
        }
    }
}
