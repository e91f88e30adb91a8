package unnamed;

/**
 * The component every multi-role listener starts with.
 */
public final class SharedConstants {
    public static final Component defaultComponent = new ComponentFactory(0);

    private SharedConstants() {
    }
}
