package unnamed;

/**
 * The idle state of a download's progress.
 */
public class IdleState extends ProgressState {
    public IdleState() {
        super("IDLE", 3);
    }
}
