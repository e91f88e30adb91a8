package unnamed;

/**
 * Loads data by handing it to a converter.
 */
public final class ConvertingLoader implements DataLoader {
    public final Converter converter;
    public final int kind;

    public ConvertingLoader(Converter converter, int kind) {
        this.converter = converter;
        this.kind = kind;
    }
}
