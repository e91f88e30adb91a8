/*
 * A JSONArray whose add appends a value and returns the array for chaining.
 */
package unnamed;

import org.json.JSONArray;

/**
 * A JSON array.
 */
public class JsonList extends JSONArray {

    public JsonList() {
    }

    public JsonList add(Object value) {
        put(value);
        return this;
    }
}
