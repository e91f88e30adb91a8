/*
 * Holds a zero default mode and fetches the class loader during static initialization.
 */
package unnamed;

public abstract class ClassLoaderHolder {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
        ClassLoaderHolder.class.getClassLoader();
    }
}
