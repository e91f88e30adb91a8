package unnamed;

import android.view.View;
import android.widget.CheckedTextView;

/**
 * Type 6: the options dialog's movie-audio checkbox; a click flips it and stores the choice.
 */
public final class ToggleListener implements View.OnClickListener {
    public final int type;
    public final OptionsDialog dialog;
    public final CheckedTextView checkbox;

    public ToggleListener(int type, OptionsDialog dialog, CheckedTextView checkbox) {
        this.type = type;
        this.dialog = dialog;
        this.checkbox = checkbox;
    }

    @Override
    public void onClick(View view) {
        checkbox.toggle();
        dialog.state.active = checkbox.isChecked();
    }
}
