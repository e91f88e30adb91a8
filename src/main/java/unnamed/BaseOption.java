/*
 * Abstract base that joins OptionSupport with OptionSpec and adds only the constant NONE.
 */
package unnamed;

public abstract class BaseOption extends OptionSupport implements OptionSpec {

  public static final int NONE = 0;
}
