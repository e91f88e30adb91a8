/*
 * Starts a SceneTransition on sceneRoot at the root's next pre-draw. The object is registered both
 * as a pre-draw listener and as an attach-state listener, and whichever callback fires first
 * removes both registrations. SceneTransitionManager.sceneRoots marks roots with a pending start,
 * and its running-transitions map keeps the list of transitions active on each root.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

public final class TransitionStarter implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    public ViewGroup sceneRoot;
    public SceneTransition transition;

    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        ViewGroup viewGroup = this.sceneRoot;
        ViewTreeObserver viewTreeObserver = viewGroup.getViewTreeObserver();
        viewTreeObserver.removeOnPreDrawListener(this);
        viewGroup.removeOnAttachStateChangeListener(this);
        SceneTransitionManager.sceneRoots.remove(viewGroup);
        // Transitions already running on the detached root are resumed, and the pending
        // transition's captured values are cleared, since its pre-draw listener is gone.
        ArrayList running = (ArrayList) SceneTransitionManager.getRunningTransitions().get(viewGroup);
        if (running != null && running.size() > 0) {
            int size = running.size();
            for (int i = 0; i < size; i++) {
                ((SceneTransition) running.get(i)).resume(viewGroup);
            }
        }
        this.transition.clearValues(true);
    }

    @Override
    public final boolean onPreDraw() {
        SceneTransition startingTransition = this.transition;
        ArrayList previousRunning = null;
        ViewGroup viewGroup = this.sceneRoot;
        viewGroup.getViewTreeObserver().removeOnPreDrawListener(this);
        viewGroup.removeOnAttachStateChangeListener(this);
        // If the root is no longer pending, nothing starts; returning true lets the frame draw.
        if (!SceneTransitionManager.sceneRoots.remove(viewGroup)) {
            return true;
        }
        ArrayMapCompat runningTransitions = SceneTransitionManager.getRunningTransitions();
        ArrayList running = (ArrayList) runningTransitions.get(viewGroup);
        if (running == null) {
            running = new ArrayList();
            runningTransitions.put(viewGroup, running);
        } else if (running.size() > 0) {
            // Copies the earlier transitions before the new one is added, so only they are resumed
            // below.
            previousRunning = new ArrayList(running);
        }
        running.add(startingTransition);
        startingTransition.addListener(new TransitionCleanupListener(this, runningTransitions));
        // Values are captured with false after the transition is listed as running, and before the
        // earlier transitions resume and this one plays.
        startingTransition.captureValues(viewGroup, false);
        if (previousRunning != null) {
            int size = previousRunning.size();
            for (int i = 0; i < size; i++) {
                ((SceneTransition) previousRunning.get(i)).resume(viewGroup);
            }
        }
        startingTransition.playTransition(viewGroup);
        return true;
    }
}
