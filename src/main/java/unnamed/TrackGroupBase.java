package unnamed;

/**
 * What a {@link ChannelSource} opens.
 */
public interface TrackGroupBase {
}
