package unnamed;

import java.util.HashMap;

/**
 * The playback of the music list: the track playing, and the license client with the request it
 * is waiting for. It also keeps the loaders registered by model and data class, which the loader
 * factories ask for.
 */
public final class PlaybackController {
    public Object currentTrack;
    public Object client;
    public Object activeRequest;
    /** Loaders by "model class name -> data class name". */
    public final HashMap loaders = new HashMap();

    /** The loader registered for this model and data class; throws when there is none. */
    public synchronized Object createLoaderFor(Class modelClass, Class dataClass) {
        Object loader = loaders.get(modelClass.getName() + " -> " + dataClass.getName());
        if (loader == null) {
            throw new IllegalStateException("No loader registered for " + modelClass.getName() + " to " + dataClass.getName());
        }
        return loader;
    }
}
