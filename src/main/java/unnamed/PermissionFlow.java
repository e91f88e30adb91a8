package unnamed;

/**
 * Asks for the permission a pick needs, then picks.
 */
public interface PermissionFlow {
    void requestPermissionAndPick();
}
