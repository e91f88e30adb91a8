package unnamed;

import android.os.HandlerThread;

import com.mobile.bizo.reverse.ReverseEditVideoActivity;

/**
 * Type 3 hides the edit screen's play overlay once the video plays; type 26 stops a HandlerThread
 * after the work queued before it.
 */
public final class IndexedRunnable implements Runnable {
    public final Object target;
    public final int type;

    public IndexedRunnable(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 3:
                ((ReverseEditVideoActivity) target).updatePlayOverlay();
                return;
            case 26:
                ((HandlerThread) target).quit();
                return;
            default:
                return;
        }
    }
}
