package unnamed;

/**
 * Which way new message instances are made: 1, through the lite runtime's generated messages.
 */
public final class InstanceSchemaConstants {
    public static final int value = 1;

    private InstanceSchemaConstants() {
    }
}
