package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * An ordered list of {@link JsonElement}s, each of which can be of a different type.
 */
public final class JsonArray extends JsonElement implements Iterable<JsonElement> {
    public final ArrayList<JsonElement> elements;

    public JsonArray() {
        elements = new ArrayList<>();
    }

    @Override
    public JsonElement deepCopy() {
        if (!elements.isEmpty()) {
            JsonArray result = new JsonArray(elements.size());
            for (JsonElement element : elements) {
                result.add(element.deepCopy());
            }
            return result;
        }
        return new JsonArray();
    }

    public void add(JsonElement element) {
        if (element == null) {
            element = JsonNull.INSTANCE;
        }
        elements.add(element);
    }

    /**
     * Convenience method to add a primitive member. The specified value is converted to a JsonPrimitive of String.
     *
     * @param value the string value associated with this member.
     */
    public void addString(String value) {
        elements.add(value == null ? JsonNull.INSTANCE : new JsonPrimitive(value));
    }

    /**
     * Returns the number of elements in the array.
     *
     * @return the number of elements in the array.
     */
    public int size() {
        return elements.size();
    }

    @Override
    public boolean getAsBoolean() {
        return getAsSingleElement().getAsBoolean();
    }

    @Override
    public Number getAsNumber() {
        return getAsSingleElement().getAsNumber();
    }

    @Override
    public String getAsString() {
        return getAsSingleElement().getAsString();
    }

    @Override
    public double getAsDouble() {
        return getAsSingleElement().getAsDouble();
    }

    @Override
    public float getAsFloat() {
        return getAsSingleElement().getAsFloat();
    }

    @Override
    public long getAsLong() {
        return getAsSingleElement().getAsLong();
    }

    @Override
    public int getAsInt() {
        return getAsSingleElement().getAsInt();
    }

    public JsonElement getAsSingleElement() {
        int size = elements.size();
        if (size == 1) {
            return elements.get(0);
        }
        AssertionHelper.fail(FrameNameFormat.concat(size, "Array must have size 1, but has size "));
        return null;
    }

    @Override
    public boolean equals(Object o) {
        return o == this || (o instanceof JsonArray && ((JsonArray) o).elements.equals(elements));
    }

    @Override
    public int hashCode() {
        return elements.hashCode();
    }

    @Override
    public Iterator<JsonElement> iterator() {
        return elements.iterator();
    }

    public JsonArray(int capacity) {
        elements = new ArrayList<>(capacity);
    }

}
