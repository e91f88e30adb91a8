/*
 * Immutable pairing of a class with an event handler meant for it.
 */
package unnamed;

public final class ClassHandlerPair {
    public final Class type;
    public final EventHandler handler;

    public ClassHandlerPair(Class type, EventHandler handler) {
        this.type = type;
        this.handler = handler;
    }
}
