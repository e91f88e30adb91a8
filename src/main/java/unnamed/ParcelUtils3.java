package unnamed;

/**
 * The value that stands for null where a box must hold an object.
 */
public final class ParcelUtils3 {
    private ParcelUtils3() {
    }

    public static final ParcelUtils3 INSTANCE = new ParcelUtils3();

    @Override
    public String toString() {
        return "NULL";
    }
}
