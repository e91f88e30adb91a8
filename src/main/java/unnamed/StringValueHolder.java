/*
 * Exposes the wrapped message's type string as a value: reads go straight through, and writes call
 * ensureMutable first.
 */
package unnamed;

public final class StringValueHolder extends ListUtil {
    public StringValueHolder(ProtoMessage message) {
        super(message);
    }

    public final String getValue() {
        return ((TypedMessage) this.instance).getType();
    }

    public final void setValue(String str) {
        ensureMutable();
        ((TypedMessage) this.instance).setType(str);
    }
}
