/*
 * Final ListUtil subclass that only passes its GeneratedMessage callback to the superclass.
 */
package unnamed;

public final class CallbackAdapter extends ListUtil {
    public CallbackAdapter(final GeneratedMessage callback) {
        super(callback);
    }
}
