package unnamed;

/**
 * Tells a download whether it was cancelled, through the holder of the download's repository.
 */
public final class CancelToken {
    public final Object holder;

    public CancelToken(Object holder) {
        this.holder = holder;
    }
}
