package yads;

/**
 * A step of the ads SDK put off to a later turn of its thread; a(b95) runs it, once.
 */
public final class b95 {
    public final Runnable step;
    public boolean done;

    public b95(Runnable step) {
        this.step = step;
    }

    public static void a(b95 target) {
        if (target.done) {
            return;
        }
        target.done = true;
        target.step.run();
    }
}
