/*
 * Holds a ConversionFactory together with an input class and an output class, all fixed at
 * construction.
 */
package unnamed;

public final class TypeRegistry {
    public final ConversionFactory factory;
    public final Class inputClass;
    public final Class outputClass;

    public TypeRegistry(Class inputClass, Class outputClass, ConversionFactory factory) {
        this.factory = factory;
        this.inputClass = inputClass;
        this.outputClass = outputClass;
    }
}
