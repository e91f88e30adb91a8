/*
 * A transition listener whose mode picks its action. Mode 0 restores a view's alpha to 1 when the
 * transition ends. Mode 1 runs another transition's animators when it ends. Mode 2 counts the
 * members of a group so that start and end fire once for the whole group.
 */
package unnamed;

import android.view.View;

public final class TransitionListenerAdapter2 extends TransitionListenerAdapter {
  public final int mode;
  public Object target;

  public TransitionListenerAdapter2(Object keys, int mode) {
    this.mode = mode;
    this.target = keys;
  }

  @Override
  public final void onTransitionEnd(TransitionBase transition) {
    switch (this.mode) {
      case 0:
        View view = (View) this.target;
        DisplayUtils displayUtils = ViewUtils.impl;
        displayUtils.setViewAlpha(view, 1.0f);
        displayUtils.getClass();
        // Removing itself means the listener fires only once per transition.
        transition.removeListener(this);
        return;
      case 1:
        ((TransitionBase) this.target).runAnimators();
        transition.removeListener(this);
        return;
      default:
        TransitionGroup group = (TransitionGroup) this.target;
        // The group ends only when the last running member finishes. For example, runningCount 3
        // needs three ends before end() is called.
        int remaining = group.runningCount - 1;
        group.runningCount = remaining;
        if (remaining == 0) {
          group.started = false;
          group.end();
        }
        transition.removeListener(this);
        return;
    }
  }

  @Override
  public void onTransitionStart(TransitionBase transition) {
    switch (this.mode) {
      case 2:
        {
          TransitionGroup group = (TransitionGroup) this.target;
          // The started flag ensures that only the first member to start triggers group.start().
          if (!group.started) {
            group.start();
            group.started = true;
          }
          break;
        }
      default:
        super.onTransitionStart(transition);
        break;
    }
  }

  /**
   * Leaves target null, so it must be set to a TransitionGroup before any callback runs.
   */
  public TransitionListenerAdapter2() {
    this.mode = 2;
  }
}
