package unnamed;

/**
 * A piece of work a dialog button runs when it is clicked (DialogClickHandler action 1).
 */
public interface DialogTask {
    void run();
}
