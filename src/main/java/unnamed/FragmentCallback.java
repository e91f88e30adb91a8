package unnamed;

/**
 * A callback that belongs to one fragment; its toString names the fragment.
 */
public interface FragmentCallback {
}
