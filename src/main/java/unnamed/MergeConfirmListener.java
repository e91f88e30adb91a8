package unnamed;

import android.content.DialogInterface;

import com.mobile.bizo.reverse.ReverseSpeedEditorActivity;

/**
 * The OK button of the speed editor's "merge segments?" dialog: removes the tapped divider, so the
 * segment left of it takes over the one right of it.
 */
public final class MergeConfirmListener implements DialogInterface.OnClickListener {
    /** Holds the speed editor as its target (the timeline's listener). */
    public final WrappingDelegate delegate;
    /** The divider at the start of this segment index is removed. */
    public final int divider;

    public MergeConfirmListener(WrappingDelegate delegate, int divider) {
        this.delegate = delegate;
        this.divider = divider;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ReverseSpeedEditorActivity activity = (ReverseSpeedEditorActivity) delegate.target;
        // The plan may have changed while the dialog was open; a divider that is gone is ignored.
        if (activity.isFinishing() || !activity.speedSegments.merge(divider)) {
            return;
        }
        activity.timelineView.setModel(activity.speedSegments, activity.durationSec);
        activity.timelineView.setSelectedIndex(divider - 1);
        // Forces the playhead loop to apply the merged segment's speed again.
        activity.currentSegmentIndex = -1;
        activity.rebuildSpeedChanges();
        activity.refreshSelection();
        activity.refreshTimeline();
        ((ReverseApp2) activity.getApplication()).logEvent(activity.getEventParams(), "speed_editor_merged");
    }
}
