package unnamed;

/**
 * Opens the track groups of a call, or the default ones when there is no call.
 */
public interface ChannelSource {
    TrackGroupBase open(Request request, Response response);

    TrackGroupBase openDefault();
}
