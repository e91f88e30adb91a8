package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * The timing of the player's controller: message 1 hides it, message 2 refreshes the progress and
 * time labels and comes again at the next full second while the video plays and the controller
 * shows. The controller is held weakly so queued messages do not keep the screen alive.
 */
public final class ControllerHandler extends Handler {
    public static final int MSG_HIDE = 1;
    public static final int MSG_SHOW_PROGRESS = 2;

    public final WeakReference<VideoControllerView> controllerReference;

    public ControllerHandler(VideoControllerView controller) {
        super(Looper.getMainLooper());
        this.controllerReference = new WeakReference<VideoControllerView>(controller);
    }

    @Override
    public void handleMessage(Message msg) {
        VideoControllerView controller = controllerReference.get();
        if (controller == null || controller.mediaPlayer == null) {
            return;
        }
        switch (msg.what) {
            case MSG_HIDE:
                controller.hide();
                break;
            case MSG_SHOW_PROGRESS: {
                int position = controller.updateProgress();
                // Only one refresh stays queued, however often show() asked for one.
                removeMessages(MSG_SHOW_PROGRESS);
                if (!controller.dragging && controller.showing && controller.mediaPlayer.isPlaying()) {
                    sendMessageDelayed(obtainMessage(MSG_SHOW_PROGRESS), 1000 - (position % 1000));
                }
                break;
            }
            default:
                break;
        }
    }
}
