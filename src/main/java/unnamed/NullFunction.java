package unnamed;

public final class NullFunction implements TriFunction {
    public static final NullFunction INSTANCE = new NullFunction();

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        return null;
    }
}
