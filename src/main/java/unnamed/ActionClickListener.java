package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens a link (a store page or a web page) from a click. Kind 1 is the ads window's "install"
 * action; every kind opens the link the same way.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;
    public final String link;

    public ActionClickListener(int kind, Activity activity, String link) {
        this.kind = kind;
        this.activity = activity;
        this.link = link;
    }

    @Override
    public final void onClick(View v) {
        if (link == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger3.warn("ActionClickListener", "No app can open " + link);
        }
    }
}
