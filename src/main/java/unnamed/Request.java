package unnamed;

/**
 * The call a {@link ChannelSource} opens for.
 */
public final class Request {
}
