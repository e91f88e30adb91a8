package yads;

/**
 * A step of the ads SDK put off to a later turn of its thread; a(cm2) runs it, once.
 */
public final class cm2 {
    public final Runnable step;
    public boolean done;

    public cm2(Runnable step) {
        this.step = step;
    }

    public static void a(cm2 target) {
        if (target.done) {
            return;
        }
        target.done = true;
        target.step.run();
    }
}
