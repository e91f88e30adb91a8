/*
 * Passes a byte array to the writer's a method with a new FlagBuilder(8) and always returns null.
 */
package unnamed;

public final class ByteArrayConsumer implements ValueTransform {
    public final int mode;

    public final dramerex.mf3 writer;

    public ByteArrayConsumer(dramerex.mf3 writer, int mode) {
        this.mode = mode;
        this.writer = writer;
    }

    @Override
    public final Object apply(Object buffer) {
        // Mode 0 passes false as the last argument. Every other mode passes true.
        switch (this.mode) {
            case 0:
                byte[] data = (byte[]) buffer;
                writer.a(new FlagBuilder(8), data, false);
                return null;
            default:
                byte[] data2 = (byte[]) buffer;
                writer.a(new FlagBuilder(8), data2, true);
                return null;
        }
    }
}
