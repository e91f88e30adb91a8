package unnamed;

import android.view.View;
import android.view.Window;

import androidx.activity.ComponentActivity;

public final class ActivityStateObserver implements LifecycleObserver {
    public final int type;
    public final ComponentActivity activity;

    public ActivityStateObserver(ComponentActivity componentActivity, int type) {
        this.type = type;
        this.activity = componentActivity;
    }

    @Override
    public final void onStateChanged(EventArgs source, EventType event) {
        switch (this.type) {
            default:
                ComponentActivity.d(this.activity, source, event);
                return;
            case 0:
                int n = ComponentActivity.c;
                if (event == EventType.ON_STOP) {
                    Window window = this.activity.getWindow();
                    View view = window != null ? window.peekDecorView() : null;
                    if (view != null) {
                        view.cancelPendingInputEvents();
                    }
                }
                return;
        }
    }
}
