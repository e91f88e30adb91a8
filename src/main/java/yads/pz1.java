package yads;

/**
 * Checks a setting value of the ads SDK before it is taken.
 */
public interface pz1 {
    boolean a_4(Object value);
}
