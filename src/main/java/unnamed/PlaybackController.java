package unnamed;

/**
 * The playback of the music list: the track playing, and the license client with the request it
 * is waiting for.
 */
public final class PlaybackController {
    public Object currentTrack;
    public Object client;
    public Object activeRequest;
}
