/*
 * Maps a click in a debug dialog to a background action. The clicked index is compared against
 * five option positions, and the first match hands a dramerex.ak0 built with a code from 2 to 6 to
 * dramerex.xs3.a together with the presenter's TaskScope. An index that matches none passes an
 * unsupported-option message containing the index to dramerex.m.c and calls set(false) on
 * presenter.k.
 */
package unnamed;

import android.content.DialogInterface;

public final class DebugMenuClickListener implements DialogInterface.OnClickListener {
    /**
     * Positions A, D and E are fixed indexes, while B and C are read from their DebugMenuItem each
     * time a click arrives.
     */
    public final int optionA;
    public final dramerex.ok0 presenter;
    public final DebugMenuItem optionB;
    public final DebugMenuItem optionC;
    public final int optionD;
    public final int optionE;

    public DebugMenuClickListener(int optionA, dramerex.ok0 presenter, DebugMenuItem optionB, DebugMenuItem optionC, int optionD, int optionE) {
        this.optionA = optionA;
        this.presenter = presenter;
        this.optionB = optionB;
        this.optionC = optionC;
        this.optionD = optionD;
        this.optionE = optionE;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dramerex.ok0 presenter = this.presenter;
        TaskScope backgroundScope = presenter.b;
        DebugMenuItem optionB = this.optionB;
        DebugMenuItem optionC = this.optionC;

        // Options are checked in order from A to E, so when two share an index the earlier one
        // wins; for example, with A at 0 and B at 1, index 1 launches code 3.
        if (which == this.optionA) {
            // option A
            dramerex.xs3.a(backgroundScope, new dramerex.ak0(presenter, null, 2));
        } else if (which == optionB.position) {
            // option B
            dramerex.xs3.a(backgroundScope, new dramerex.ak0(presenter, null, 3));
        } else if (which == optionC.position) {
            // option C
            dramerex.xs3.a(backgroundScope, new dramerex.ak0(presenter, null, 4));
        } else if (which == this.optionD) {
            // option D
            dramerex.xs3.a(backgroundScope, new dramerex.ak0(presenter, null, 5));
        } else if (which == this.optionE) {
            // option E
            dramerex.xs3.a(backgroundScope, new dramerex.ak0(presenter, null, 6));
        } else {
            // Other case
            String message = "Unsupported debug menu option: " + which;
            dramerex.m.c(message, null);
            presenter.k.set(false);
        }
    }
}
