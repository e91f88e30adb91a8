/*
 * Wraps one chain node so that invokeNext hands the node, its parent and a dispatcher to an
 * invoker, with this step held at index 0 of the shared list only while the invoker runs.
 */
package unnamed;

import java.util.ArrayList;

public final class ChainedCallback implements ChainStep {
    public final ChainInvoker invoker;
    public final Dispatcher interceptor;
    public final ArrayList chain;
    public final ChainNode current;

    public ChainedCallback(ArrayList chain, ChainInvoker invoker, ChainNode current, Dispatcher interceptor) {
        this.chain = chain;
        this.invoker = invoker;
        this.current = current;
        this.interceptor = interceptor;
    }

    @Override
    public final void invokeNext() {
        // this step sits at the head of the chain while the invoker runs
        this.chain.add(0, this);
        Dispatcher dispatcher = this.interceptor;
        ChainNode node = this.current;
        ChainNode parent = node.parent;
        this.invoker.dispatch(node, parent, dispatcher, this.chain);
        // Removes by index, not by identity, so nested steps must remove their own entries before
        // this one does.
        this.chain.remove(0);
    }
}
