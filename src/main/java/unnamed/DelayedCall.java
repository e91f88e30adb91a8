// A piece of the bundled Google ads SDK, written from its callers: a call run later, chosen by kind (12: start the dramerex.rw3 it holds).
package unnamed;

public final class DelayedCall implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedCall(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 12:
                ((dramerex.rw3) target).a();
                return;
            default:
                return;
        }
    }
}
