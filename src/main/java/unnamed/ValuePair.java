/*
 * Two values compared slot by slot, with null allowed in either slot.
 */
package unnamed;

/**
 * Two values (such as a header's name and value).
 */
public class ValuePair {

    public final Object first;

    public final Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        // instanceof also rejects null and lets a subclass instance equal a plain pair holding the
        // same values.
        if (!(other instanceof ValuePair)) {
            return false;
        }
        ValuePair pair = (ValuePair) other;
        return java.util.Objects.equals(first, pair.first) && java.util.Objects.equals(second, pair.second);
    }

    @Override
    public int hashCode() {
        // Null counts as 0, so (null, null) hashes to 0; equal pairs always hash alike, as equals
        // requires.
        return java.util.Objects.hashCode(first) * 31 + java.util.Objects.hashCode(second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
