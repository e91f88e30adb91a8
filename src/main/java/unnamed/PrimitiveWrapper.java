package unnamed;

/**
 * Wraps a set of primitives into one; {@code kind} names the primitive class it serves
 * (0 ValueBox, 1 CipherPrimitive, 2 MacPrimitive, 3 SignPrimitive, else VerifyPrimitive).
 */
public class PrimitiveWrapper {
    public final int kind;

    public PrimitiveWrapper(int kind) {
        this.kind = kind;
    }
}
