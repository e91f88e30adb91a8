package unnamed;

import android.content.Context;

/**
 * Where in the app an ad is shown ("voiceRecord", ...), with the context it is shown from.
 */
public final class AdPlacement {
    public final Context context;
    public final String name;

    public AdPlacement(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
