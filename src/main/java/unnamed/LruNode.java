package unnamed;

import java.util.ArrayList;

/**
 * A node of the grouped LRU list kept by ExecutorHolder kind 20: the values stored under one key.
 * A new node links to itself until it is put into the list.
 */
public final class LruNode {
    public final Object key;
    public ArrayList values;
    public LruNode next;
    public LruNode prev;

    public LruNode(Object key) {
        this.key = key;
        this.next = this;
        this.prev = this;
    }
}
