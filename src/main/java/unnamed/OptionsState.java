package unnamed;

import com.mobile.bizo.reverse.MusicFileEntry;

import java.io.Serializable;

/**
 * The export options that outlive the dialog: the filter (settings), HD (enabled), the movie's
 * own sound (active), the music file (listener) and whether it is used (completed), and visible
 * when HD was asked for before buying it.
 */
public class OptionsState implements Serializable {
    private static final long serialVersionUID = 1L;

    public FilterType settings;
    public boolean visible;
    public MusicFileEntry listener;
    public boolean completed;
    public boolean enabled;
    public boolean active = true;
}
