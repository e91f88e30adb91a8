package unnamed;

/**
 * Makes the converter of a registered type pair; kind picks which one.
 */
public class ConverterFactory implements ConversionFactory {

    public final int kind;

    public ConverterFactory(int kind) {
        this.kind = kind;
    }
}
