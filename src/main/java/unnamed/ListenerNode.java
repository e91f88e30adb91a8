/*
 * One node of a singly linked chain, pairing a Runnable with the Executor it runs on. EMPTY is a
 * shared node whose task and executor are both null.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ListenerNode {

    public static final ListenerNode EMPTY = new ListenerNode();

    public final Runnable task;

    public final Executor executor;

    public ListenerNode next;

    public ListenerNode() {
        this.task = null;
        this.executor = null;
    }

    public ListenerNode(final Runnable task, final Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
