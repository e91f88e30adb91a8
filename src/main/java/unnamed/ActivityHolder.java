package unnamed;

/**
 * Holds the screen a background task reports to. The task keeps running when the screen goes
 * away; the holder is then cleared or pointed at the new screen.
 */
public final class ActivityHolder {
    public Object delegate;

    public ActivityHolder(Object delegate) {
        this.delegate = delegate;
    }
}
