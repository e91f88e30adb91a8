package unnamed;

/**
 * Extension of {@link BaseHolder} which holds {@link ByteBufferReader}.
 */
public final class ParamHolder extends BaseHolder {
    public final ByteBufferReader params;

    public ParamHolder(int value, ByteBufferReader params) {
        super(value);
        this.params = params;
    }
}
