package unnamed;

import java.util.Iterator;
import java.util.TreeMap;

/**
 * An array of the script interpreter; it may have holes, so only the indexes that were set hold
 * values.
 */
public final class JsArray extends JsValue {
    private final TreeMap<Integer, JsValue> items = new TreeMap<>();
    private int length;

    public int length() {
        return length;
    }

    public boolean has(int index) {
        return items.containsKey(index);
    }

    /** The value at index, or null for a hole. */
    public JsValue get(int index) {
        return items.get(index);
    }

    public void set(int index, JsValue value) {
        items.put(index, value);
        if (index >= length) {
            length = index + 1;
        }
    }

    /** The indexes that hold values, in ascending order. */
    public Iterator<Integer> indexIterator() {
        return items.keySet().iterator();
    }
}
