/*
 * Click listener for the reverse edit-video screen whose action code picks the behavior. Action 0
 * selects the crop option at index, sets the crop center to 0.5, 0.5, and refreshes the controls
 * and the texture transform. Any other action selects the tool at index.
 */
package unnamed;

import android.view.View;

import com.mobile.bizo.reverse.ReverseEditVideoActivity;

public final class ReverseClickListener implements View.OnClickListener {

    public final int action;
    public final ReverseEditVideoActivity activity;
    public final int index;

    public ReverseClickListener(ReverseEditVideoActivity activity, int index, int action) {
        this.action = action;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {

        switch (action) {
            case 0: {
                EditSpec spec = this.activity.editSpec;
                spec.cropIndex = this.index;
                spec.cropCenterX = 0.5F;
                spec.cropCenterY = 0.5F;
                // Controls are refreshed before the texture transform is reapplied with the new
                // crop.
                activity.updateControls();
                activity.applyTextureTransform();
                return;
            }
            default: {
                String[] names = ReverseEditVideoActivity.toolNames;
                activity.selectTool(index);
                return;
            }
        }
    }
}
