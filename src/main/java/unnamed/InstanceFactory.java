package unnamed;

/**
 * Makes a new instance of something.
 */
public interface InstanceFactory {
    Object newInstance();
}
