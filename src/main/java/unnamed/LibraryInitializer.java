/*
 * Loading this class triggers LibrarySetup.init through its static initializer.
 */
package unnamed;

public final class LibraryInitializer implements LibraryComponent {
    static {
        LibrarySetup.init();
    }
}
