package unnamed;

/**
 * Work run on the main thread, chosen by kind. Kind 4: tells the font callback (owner) that the
 * font could not be retrieved, with the reason (value).
 */
public final class MainRunnable implements Runnable {
    public final int value;
    public final int kind;
    public final Object owner;

    public MainRunnable(int value, int kind, Object owner) {
        this.value = value;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                ((SdkUtils) owner).onStatusChanged(value);
                return;
            default:
                return;
        }
    }
}
