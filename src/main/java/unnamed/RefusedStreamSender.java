package unnamed;

/**
 * Handles an incoming stream by closing it at once with REFUSED_STREAM and no second argument.
 */
public final class RefusedStreamSender extends AbstractEventHandler {

    @Override
    public final void handleEvent(final IncomingStream stream) {
        stream.close(NativeAdCore.REFUSED_STREAM, null);
    }
}
