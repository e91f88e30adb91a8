package unnamed;

public interface TaskCallback {

    void onComplete();

    /** Told when the task failed; nothing is done by default. */
    default void onFailure(FlagBuilder result) {
    }
}
