package unnamed;

import android.app.Activity;

/**
 * A permission request to run from an activity: its request code and which permissions (kind).
 */
public final class PermissionRequest {
    public final int requestCode;
    public final int kind;
    public final Activity activity;

    public PermissionRequest(int requestCode, int kind, Activity activity) {
        this.requestCode = requestCode;
        this.kind = kind;
        this.activity = activity;
    }
}
