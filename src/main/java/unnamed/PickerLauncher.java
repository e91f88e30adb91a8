package unnamed;

/**
 * Opens the frame chooser's pickers: the music dialog and the secondary dialog.
 */
public interface PickerLauncher {
    void showMusicDialog();

    void showSecondaryDialog();
}
