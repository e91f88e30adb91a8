/*
 * Captures an activity id, four layout bounds and a saved-state Bundle when constructed. When run,
 * it passes all six values unchanged to onActivityLayout on the owner's callback.
 */
package unnamed;

import android.os.Bundle;

public final class ActivityLayoutRunnable implements Runnable {
    public ActivityLayoutRunnable(CallbackHolder owner, int activityId, int left, int top, int right, int bottom, Bundle savedState) {
        this.owner = owner;
        this.activityId = activityId;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.savedState = savedState;
    }

    @Override public final void run() {
        owner.callback.onActivityLayout(activityId, left, top, right, bottom, savedState);
    }

    public final CallbackHolder owner;
    public final Bundle savedState;
    public final int activityId, left, top, right, bottom;
}
