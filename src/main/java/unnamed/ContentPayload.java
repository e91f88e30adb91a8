package unnamed;

/**
 * Content being inserted (a clip with its source, flags, link and extras), held by the
 * platform-specific object that carries it.
 */
public final class ContentPayload {
    public final Object compat;

    public ContentPayload(Object compat) {
        this.compat = compat;
    }
}
