package unnamed;

/**
 * The headers of an HTTP response, in order: names and values alternate in namesAndValues. Names
 * are compared without case.
 */
public final class HeaderSet {
    public final String[] namesAndValues;

    public HeaderSet(String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }

    public int size() {
        return this.namesAndValues.length / 2;
    }

    public String name(int index) {
        return this.namesAndValues[index * 2];
    }

    public String value(int index) {
        return this.namesAndValues[index * 2 + 1];
    }

    /** The last value of the header called name, or null when there is none. */
    public String get(String name) {
        for (int i = this.namesAndValues.length - 2; i >= 0; i -= 2) {
            if (name.equalsIgnoreCase(this.namesAndValues[i])) {
                return this.namesAndValues[i + 1];
            }
        }
        return null;
    }

    /** A builder holding these headers, to change them. */
    public HeaderListBuilder newBuilder() {
        HeaderListBuilder builder = new HeaderListBuilder(0);
        for (int i = 0; i < this.namesAndValues.length; i += 2) {
            builder.addUnchecked(this.namesAndValues[i], this.namesAndValues[i + 1]);
        }
        return builder;
    }
}
