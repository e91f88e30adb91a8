package yads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The container the ads SDK lays its ad views out in.
 */
public class rj5 extends FrameLayout {
    public rj5(Context context) {
        super(context);
    }
}
