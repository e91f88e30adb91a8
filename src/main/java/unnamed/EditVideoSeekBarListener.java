/*
 * Copies bar changes into the activity's shared editSpec and player, then refreshes through
 * updateControls. A type-0 bar sets the speed index and applies that speed to the player at once;
 * a bar of any other type sets the compression level. Range bar changes set the cut's start and
 * end and seek the preview to show the edge that moved.
 */
package unnamed;

import android.widget.SeekBar;

import com.google.android.exoplayer2.PlaybackParameters;
import com.mobile.bizo.reverse.ReverseEditVideoActivity;

/**
 * The bars of the edit screen, by type: 0 speed, 1 compression, 2 the cut range (start and end
 * in seconds).
 */
public final class EditVideoSeekBarListener implements SeekBar.OnSeekBarChangeListener, OnRangeSeekBarChangeListener {
    public final ReverseEditVideoActivity activity;
    public final int type;

    public EditVideoSeekBarListener(ReverseEditVideoActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made in code are ignored, so updateControls can set bar positions without
        // feeding back into the spec.
        if (!fromUser) {
            return;
        }
        EditSpec spec = activity.editSpec;
        if (type == 0) {
            // Clamps the index to the table; e.g. progress 7 with five speeds gives index 4.
            spec.speedIndex = Math.max(0, Math.min(EditSpec.SPEEDS.length - 1, progress));
            if (activity.player != null) {
                activity.player.setPlaybackParameters(new PlaybackParameters(EditSpec.SPEEDS[spec.speedIndex]));
            }
        } else {
            spec.compressLevel = Math.max(0, Math.min(EditSpec.COMPRESS_FACTORS.length - 1, progress));
        }
        activity.updateControls();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onValuesChanged(Number minValue, Number maxValue, boolean dragging) {
        EditSpec spec = activity.editSpec;
        float start = minValue.floatValue();
        boolean startMoved = start != spec.startTime;
        spec.startTime = start;
        float end = maxValue.floatValue();
        // An end at the video's end is kept as "until the end".
        spec.endTime = end >= activity.duration ? -1.0F : end;
        if (activity.player != null) {
            // A moved start seeks to the start; otherwise it seeks to one second before the end,
            // but never before the start. E.g. start 2 and end 8 give 7000 ms; start 2 and end 2.5
            // give 2000 ms.
            activity.player.seekTo((long) ((startMoved ? start : Math.max(start, end - 1.0F)) * 1000.0F));
        }
        activity.updateControls();
    }
}
