package unnamed;

/**
 * Values shared by the parcel writers.
 */
public final class ParcelUtils {
    /** The version of the parcel layout. */
    public static final int version = 1;

    private ParcelUtils() {
    }
}
