package unnamed;

import android.view.View;
import android.widget.Toast;

import com.mobile.bizo.reverse.R;

/**
 * One click listener type serves several OptionsDialog buttons, with action picking what a click
 * does. Most branches forward to the dialog's OptionsCallback. Two branches re-dispatch to another
 * button's performClick. The HD and music branches flip OptionsState flags and then ask the dialog
 * to redraw that button.
 */
public final class ClickActionListener implements View.OnClickListener {
        public final OptionsDialog owner;
        public final int action;

        public ClickActionListener(OptionsDialog dialog, int id) {
            this.action = id;
            this.owner = dialog;
        }

        @Override public void onClick(View v) {
            switch (this.action) {
                case 0: {
                    owner.callback.onFilterClicked();
                    break;
                }
                case 1: {
                    owner.filterButton.performClick();
                    break;
                }
                case 2: {
                    OptionsState model = owner.state;
                    OptionsCallback callback = owner.callback;
                    // HD toggles only when the app is the full version or the "hdAdUnlocked" usage
                    // preference is true. Otherwise a toast is shown if a purchase is under way.
                    // If none is, visible is set and a purchase starts.
                    if(AppUtils.isFullVersion(owner.getContext()) || AppUtils.getUsagePreferences(owner.getContext()).getBoolean("hdAdUnlocked", false)) {
                        // The new state is the opposite of the button's current selection, so the
                        // button stays the source of truth before updateHdButton redraws it.
                        model.enabled = !owner.hdButton.isSelected();
                        owner.updateHdButton();
                    }
                    else if(callback.isPurchaseInProgress()) {
                        Toast.makeText(owner.getContext(), R.string.purchase_in_progress, Toast.LENGTH_SHORT).show();
                    }
                    else {
                        model.visible = true;
                        callback.startPurchase();
                    }
                    break;
                }
                case 3: {
                    owner.callback.onMusicClicked();
                    break;
                }
                case 4: {
                    OptionsState model = owner.state;
                    // Without a listener the flag is not flipped, and the click goes through
                    // musicButton's own handling instead.
                    if(model.listener != null) {
                        model.completed = !model.completed;
                        owner.updateMusicButton();
                    }
                    else {
                        owner.musicButton.performClick();
                    }
                    break;
                }
                // Any action outside 0 to 4 closes the dialog. The callback hears of it only after
                // dismiss.
                default: {
                    owner.dismiss();
                    owner.callback.onDismissed();
                }
            }
        }
    }
