package unnamed;

/**
 * Which way map fields are stored: 1, in the lite runtime's map fields.
 */
public final class MapSchemaConstants {
    public static final int value = 1;

    private MapSchemaConstants() {
    }
}
