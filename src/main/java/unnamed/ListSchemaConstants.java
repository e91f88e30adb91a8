package unnamed;

/**
 * Which way repeated fields are stored: 1, in the lite runtime's protobuf lists.
 */
public final class ListSchemaConstants {
    public static final int value = 1;

    private ListSchemaConstants() {
    }
}
