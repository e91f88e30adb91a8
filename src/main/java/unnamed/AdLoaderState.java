/*
 * Holds one loader's id, its config listener and a lock object of its own; the volatile value
 * listener starts null.
 */
package unnamed;

public final class AdLoaderState {
    public final String id;
    public final ViewFunctionBase configListener;
    public volatile ListenerHolder valueListener;
    public final Object lock;

    public AdLoaderState(String id, DelegatingHandler dh, ViewFunctionBase viewFunctionBase, LoaderScope scope) {
        this.id = id;
        this.configListener = viewFunctionBase;
        this.lock = new Object();
    }
}
