package unnamed;

import android.widget.SeekBar;

/**
 * The controller's progress bar (0 to 1000 of the video's length): dragging it seeks the player
 * and keeps the controller shown until the finger is lifted.
 */
public final class SeekListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoControllerView controller;

    public SeekListener(VideoControllerView controller) {
        this.controller = controller;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Shown for an hour: it must not hide while the user drags.
        controller.show(3600000);
        controller.dragging = true;
        controller.handler.removeMessages(ControllerHandler.MSG_SHOW_PROGRESS);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser || controller.videoPlayer == null) {
            return;
        }
        int duration = controller.videoPlayer.getDuration();
        int position = (int) ((long) duration * progress / 1000L);
        controller.videoPlayer.seekTo(position);
        if (controller.currentTimeLabel != null) {
            controller.currentTimeLabel.setText(controller.formatTime(position));
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        controller.dragging = false;
        controller.updateProgress();
        controller.updatePlayPauseButton();
        controller.show(controller.defaultShowTimeout);
        controller.handler.sendEmptyMessage(ControllerHandler.MSG_SHOW_PROGRESS);
    }
}
