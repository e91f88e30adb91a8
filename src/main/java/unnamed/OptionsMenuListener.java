package unnamed;

/**
 * The frame chooser's options menu: an option was chosen, or the HD option was asked for.
 */
public interface OptionsMenuListener {
    void onOptionChosen();

    void onHdOptionRequested();
}
