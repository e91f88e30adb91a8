package unnamed;

public final class Defaults implements DefaultsSource {

    /**
     * Shared DefaultsEntry, built once when the class loads, with argument 6.
     */
    public static final DefaultsEntry defaults = new DefaultsEntry(6);
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        // Reading the field makes sure SharedConstants is initialized.
        int sharedValue = SharedConstants.VALUE;
    }
}
