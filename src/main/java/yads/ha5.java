package yads;

/**
 * A step of the ads SDK put off to a later turn of its thread; a(ha5) runs it, once.
 */
public final class ha5 {
    public final Runnable step;
    public boolean done;

    public ha5(Runnable step) {
        this.step = step;
    }

    public static void a(ha5 target) {
        if (target.done) {
            return;
        }
        target.done = true;
        target.step.run();
    }
}
