/*
 * Wraps a non-null encoding name as a value whose equality and hash depend only on that name, so
 * two instances with the same name are interchangeable as map keys.
 */
package unnamed;

/**
 * The encoding of a transport payload, e.g. "proto" or "json".
 */
public final class PayloadEncoding {
    public final String name;

    public PayloadEncoding(String name) {
        if (name == null) {
            throw new NullPointerException("encoding name is null");
        }
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PayloadEncoding && name.equals(((PayloadEncoding) other).name);
    }

    @Override
    public int hashCode() {
        // Mixes the name's hash with a constant by XOR, so equal names still give equal hashes, as
        // equals requires.
        return name.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        return "Encoding{name=\"" + name + "\"}";
    }
}
