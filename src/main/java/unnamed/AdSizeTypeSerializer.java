/*
 * Returns the shared serializer held in AdSizeType's static SERIALIZER field.
 */
package unnamed;

public final class AdSizeTypeSerializer {
    public final TypeSerializer serializer() {
        return AdSizeType.SERIALIZER;
    }
}
