package unnamed;

/**
 * A value of a parameter map: a literal or null.
 */
public abstract class ParamElement {
}
