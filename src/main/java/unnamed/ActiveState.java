package unnamed;

/**
 * A download in progress; a state with more progress replaces it.
 */
public class ActiveState extends ProgressState {
    public ActiveState() {
        super("ACTIVE", 3);
    }
}
