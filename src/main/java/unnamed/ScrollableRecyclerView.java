package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that is scrolled smoothly to a position by a posted BackgroundTask (kind 7).
 */
public class ScrollableRecyclerView extends RecyclerView {

    public ScrollableRecyclerView(Context context) {
        super(context);
    }

    public ScrollableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
