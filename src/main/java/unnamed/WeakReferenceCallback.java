/*
 * Callback that holds its target weakly, so it does not keep an EditText or RefreshTarget alive.
 * The constructor used fixes the mode: 0 for an EditText and 1 for a RefreshTarget. In mode 0, run
 * passes the EditText to TextInputHelper.configure with 1; in mode 1 it refreshes the target.
 * execute refreshes only in mode 1. Both refresh paths skip a target that has already been
 * collected.
 */
package unnamed;

import android.widget.EditText;

import java.lang.ref.WeakReference;

public final class WeakReferenceCallback extends CallbackBase {
    public final WeakReference reference;

    public final int mode;

    public WeakReferenceCallback(EditText editText) {
        this.mode = 0;
        this.reference = new WeakReference(editText);
    }

    public WeakReferenceCallback(RefreshTarget refreshTarget) {
        this.mode = 1;
        this.reference = new WeakReference(refreshTarget);
    }

    @Override
    public void execute() {
        int n = this.mode;
        RefreshTarget target;
        switch (n) {
            case 0:
            default:
                break;
            case 1:
                target = (RefreshTarget) this.reference.get();
                if (target != null) {
                    target.refresh();
                }
                break;
        }
    }

    @Override
    public final void run() {
        int n = this.mode;
        WeakReference weakReference = this.reference;
        RefreshTarget target;
        switch (n) {
            case 0:
                TextInputHelper.configure((EditText) weakReference.get(), 1);
                break;
            default:
                target = (RefreshTarget) weakReference.get();
                if (target != null) {
                    target.refresh();
                }
                break;
        }
    }
}
