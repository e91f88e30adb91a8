/*
 * Click listener bound to an owner and an action code: action 0 sends the click to the owner's
 * primary handler, any nonzero value to the secondary handler.
 */
package unnamed;

import android.view.View;

import yads.ClickOwner;

public final class ClickDispatcher2 implements View.OnClickListener {
    public final int action;
    public final ClickOwner owner;

    public ClickDispatcher2(ClickOwner owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (this.action != 0) {
            ClickOwner.onSecondaryClick(this.owner, view);
        } else {
            ClickOwner.onPrimaryClick(this.owner, view);
        }
    }
}
