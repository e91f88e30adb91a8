package unnamed;

import java.util.ArrayList;

/**
 * Animates item changes of a list by fading the old view out while it moves and fading the new
 * one in. pendingChanges holds batches of ItemChangeInfo waiting to start; changeAnimations the
 * holders whose animation runs.
 */
public final class FadeItemAnimator {
    public final ArrayList pendingChanges = new ArrayList();
    public final ArrayList changeAnimations = new ArrayList();
    public long changeDuration = 250L;
}
