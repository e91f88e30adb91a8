package unnamed;

/**
 * Opens a font file.
 */
public interface FontLoader {
}
