/*
 * Abstract base that adds nothing to SdkUtils2; subclasses inherit its behavior.
 */
package unnamed;

public abstract class AbstractBaseTask extends SdkUtils2 {}
