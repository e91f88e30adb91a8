/*
 * Wraps an API client's name so that two keys with equal names are equal and hash alike, which
 * lets them index the registry.
 */
package unnamed;

/**
 * Identifies one API client in the ApiManager's registry.
 */
public final class ClientKey {
    public final String name;

    public ClientKey(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClientKey && name.equals(((ClientKey) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
