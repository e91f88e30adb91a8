/*
 * When the dialog is cancelled, launches a coroutine on the owner's scope b with
 * AdDispatchers.dispatcher, running an ak0 action built from the owner; the listener keeps no
 * other state.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final dramerex.ok0 owner;

    public DialogCancelListener(dramerex.ok0 owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        dramerex.ok0 owner = this.owner;
        AdCoroutineScope scope = owner.b;
        dramerex.ak0 action = new dramerex.ak0(owner, null, 0);
        LaunchBlock block = new LaunchBlock(action, null, 2);
        CoroutineLauncher.launch(scope, AdDispatchers.dispatcher, null, block, 2);
    }
}
