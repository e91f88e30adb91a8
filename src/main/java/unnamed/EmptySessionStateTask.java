package unnamed;

import dramerex.am;
import dramerex.p9;
import dramerex.q9;

/**
 * Publishes an empty view state to every ad session: no ad is visible.
 */
public final class EmptySessionStateTask extends QueuedTask {
    public EmptySessionStateTask(am sender) {
        super(sender, null, false, 0);
    }

    @Override
    protected void work() {
        for (Object item : q9.c.b) {
            ((p9) item).a(null);
        }
    }
}
