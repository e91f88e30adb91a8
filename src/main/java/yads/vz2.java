package yads;

/**
 * Receives one value.
 */
public interface vz2 {
    void invoke(Object value);
}
