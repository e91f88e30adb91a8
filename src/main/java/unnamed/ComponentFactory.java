package unnamed;

/**
 * A component chosen by kind.
 */
public final class ComponentFactory implements Component {
    public final int kind;

    public ComponentFactory(int kind) {
        this.kind = kind;
    }
}
