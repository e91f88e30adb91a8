package unnamed;

/**
 * Describes a serializable type: its name and its kind (primitive, enum, class, list, map...).
 */
public interface TypeDescriptor {

    String getTypeName();

    Object getKind();
}
