package unnamed;

import java.util.HashSet;

/**
 * Keeps a group of text-fitting views at one text size: each view fits its text on its own
 * (PrefsHelper.autoSizeText), reports the size it reached through the callback given here, and
 * the group's size only ever goes down to the smallest one, which every view then takes.
 */
public final class ButtonArranger {

    /** The smallest text size (sp) any view of the group reached so far. */
    public float textSize = Float.MAX_VALUE;

    public final HashSet<AutoFitView> views = new HashSet<AutoFitView>();

    /** What the views report to; PrefsHelper finds this arranger as its target. */
    public final WrappingDelegate callback = new WrappingDelegate(this, 0);

    public void arrange(AutoFitView... group) {
        for (AutoFitView view : group) {
            fit(view);
        }
    }

    public void fit(AutoFitView view) {
        views.add(view);
        view.setAutoSizeCallback(callback);
        if (textSize != Float.MAX_VALUE) {
            view.setMaxSize(textSize);
        }
    }
}
