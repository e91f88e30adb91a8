package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/**
 * The AppCompat dialog that a DialogController lays out (title, message, custom view, buttons).
 */
public class AppDialog extends AppCompatDialog {

    public AppDialog(Context context, int theme) {
        super(context, theme);
    }
}
