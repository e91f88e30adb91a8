package unnamed;

/**
 * A MessageInfoSource that describes no class: the generated source (GENERATED) when no generated
 * message classes are known, and the fallback used when no other source could be loaded.
 */
public final class BasicMessageInfoSource implements MessageInfoSource {
    public static final BasicMessageInfoSource GENERATED = new BasicMessageInfoSource(0);
    public final int kind;

    public BasicMessageInfoSource(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean isSupported(Class cls) {
        return false;
    }

    @Override
    public Object getMessageInfo(Class cls) {
        throw new IllegalStateException("This should never be called.");
    }
}
