package unnamed;

import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.util.HandlerWrapper;

/**
 * A playlist of media sources: events of its children are posted on {@code eventHandler} and
 * delivered there to {@code eventListener}.
 */
public final class MediaSourceHolder {
    public final HandlerWrapper eventHandler;
    public final MediaSourceEventListener eventListener;

    public MediaSourceHolder(HandlerWrapper eventHandler, MediaSourceEventListener eventListener) {
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }
}
