/*
 * ComponentBase subclass that only passes its ComponentContext to the superclass constructor.
 */
package unnamed;

public final class DefaultComponent extends ComponentBase {
	public DefaultComponent(ComponentContext context) {
		super(context);
	}
}
