package yads;

/**
 * A step of the ads SDK put off to a later turn of its thread; a(bq1) runs it, once.
 */
public final class bq1 {
    public final Runnable step;
    public boolean done;

    public bq1(Runnable step) {
        this.step = step;
    }

    public static void a(bq1 target) {
        if (target.done) {
            return;
        }
        target.done = true;
        target.step.run();
    }
}
