/*
 * On each system UI visibility change, this view posts its SystemUiLayout parent's pending update
 * to run later on that parent's queue. It ignores parents of other types and a null update.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

public final class SystemUiChildView extends View {
	@Override
	public final void onWindowSystemUiVisibilityChanged(int i) {
		super.onWindowSystemUiVisibilityChanged(i);
		ViewParent viewParent = getParent();
		if (viewParent instanceof SystemUiLayout) {
			SystemUiLayout layout = (SystemUiLayout) viewParent;
			SystemUiUpdater update = layout.pendingUpdate;
			if (update != null) {
				layout.post(update);
			}
		}
	}

	public SystemUiChildView(Context context) {
		super(context);
	}
}
