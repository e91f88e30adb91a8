package yads;

/**
 * A step of the ads SDK put off to a later turn of its thread; a(dp0) runs it, once.
 */
public final class dp0 {
    public final Runnable step;
    public boolean done;

    public dp0(Runnable step) {
        this.step = step;
    }

    public static void a(dp0 target) {
        if (target.done) {
            return;
        }
        target.done = true;
        target.step.run();
    }
}
