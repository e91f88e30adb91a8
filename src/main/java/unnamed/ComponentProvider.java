/*
 * Lets callers fetch component info by class, or first ask whether that class has any.
 */
package unnamed;

public interface ComponentProvider {
    ComponentInfo getComponent(Class cls);

    boolean hasComponent(Class cls);
}
