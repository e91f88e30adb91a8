package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the headers of an HTTP request. Names are compared without case.
 */
public final class HeaderListBuilder {
    public final int kind;
    public final List namesAndValues = new ArrayList(20);

    public HeaderListBuilder(int kind) {
        this.kind = kind;
    }

    /** Adds a header after checking its name and value. */
    public HeaderListBuilder add(String name, String value) {
        HeaderValidator.checkName(name);
        HeaderValidator.checkValue(value, name);
        return addUnchecked(name, value);
    }

    /** Adds a header as given. */
    public HeaderListBuilder addUnchecked(String name, String value) {
        namesAndValues.add(name);
        namesAndValues.add(value.trim());
        return this;
    }

    public HeaderListBuilder removeAll(String name) {
        for (int i = 0; i < namesAndValues.size(); i += 2) {
            if (name.equalsIgnoreCase((String) namesAndValues.get(i))) {
                namesAndValues.remove(i);
                namesAndValues.remove(i);
                i -= 2;
            }
        }
        return this;
    }

    public HeaderList build() {
        return new HeaderList((String[]) namesAndValues.toArray(new String[0]));
    }
}
