package unnamed;

/**
 * The channel of an RTSP session's messages; its sender writes them out on a thread of its own.
 */
public final class RtspMessageChannel {
}
