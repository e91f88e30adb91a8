package yads;

/**
 * A step of the ads SDK put off to a later turn of its thread; a(ig5) runs it, once.
 */
public final class ig5 {
    public final Runnable step;
    public boolean done;

    public ig5(Runnable step) {
        this.step = step;
    }

    public static void a(ig5 target) {
        if (target.done) {
            return;
        }
        target.done = true;
        target.step.run();
    }
}
