package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The rows of the music list dialog: the no-music entry, the bundled tracks and the user's files,
 * each shown by its name.
 */
public final class MusicEntryAdapter extends ArrayAdapter {
    public Context context;

    public MusicEntryAdapter(Context context, int resource, List entries) {
        super(context, resource, entries);
        this.context = context;
    }
}
