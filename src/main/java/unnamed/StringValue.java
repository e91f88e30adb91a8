/*
 * Immutable wrapper around a string whose equals and hashCode follow the wrapped value, so two
 * instances holding equal strings act as the same key in hash-based collections.
 */
package unnamed;

public final class StringValue extends Object {
    public final String value;

    public StringValue(final String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o instanceof StringValue) {
            return this.value.equals(((StringValue) o).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("StringHeaderFactory{value='");
        return FileNameFormatter.appendAndBuild(this.value, "'}", sb);
    }
}
