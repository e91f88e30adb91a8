package unnamed;

/**
 * The finished state of a download's progress.
 */
public class FinishedState extends ProgressState {
    public FinishedState() {
        super("FINISHED", 3);
    }
}
