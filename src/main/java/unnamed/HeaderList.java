package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The headers of an HTTP request, in order: names and values alternate in {@code namesAndValues}.
 * Iterating gives one ValuePair (name, value) per header.
 */
public final class HeaderList implements Iterable {
    public final String[] namesAndValues;

    public HeaderList(String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }

    public int size() {
        return namesAndValues.length / 2;
    }

    @Override
    public Iterator iterator() {
        List pairs = new ArrayList();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            pairs.add(new ValuePair(namesAndValues[i], namesAndValues[i + 1]));
        }
        return pairs.iterator();
    }
}
