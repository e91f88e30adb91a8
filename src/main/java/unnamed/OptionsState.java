package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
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
    public transient FileMusicEntry listener;
    public boolean completed;
    public boolean enabled;
    public boolean active = true;

    // The music entry is not serializable itself; its file and name are written instead.
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(listener != null ? listener.file : null);
        out.writeObject(listener != null ? listener.name : null);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        File file = (File) in.readObject();
        String name = (String) in.readObject();
        listener = file != null ? new FileMusicEntry(file, name) : null;
    }
}
