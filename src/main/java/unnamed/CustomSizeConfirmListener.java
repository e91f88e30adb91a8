/*
 * Handles confirming the custom size dialog: parses and checks both sizes, then adds the size as a
 * selected ratio option with its own chip, and recomputes the aspect ratio before dismissing.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.mobile.bizo.videolibrary.ChangeRatioFrameChooser;

/**
 * Takes the size typed in the change-ratio chooser's custom size dialog: at least 50 x 50 pixels
 * becomes a new ratio option, which is selected; anything else shows an error.
 */
public final class CustomSizeConfirmListener implements DialogInterface.OnClickListener {
    public final ChangeRatioFrameChooser chooser;
    public final EditText widthInput;
    public final EditText heightInput;

    public CustomSizeConfirmListener(ChangeRatioFrameChooser chooser, EditText widthInput, EditText heightInput) {
        this.chooser = chooser;
        this.widthInput = widthInput;
        this.heightInput = heightInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int width;
        int height;
        try {
            // trim lets surrounding spaces pass; an empty field, text such as "12.5" or a number
            // too large for an int throws NumberFormatException.
            width = Integer.parseInt(widthInput.getText().toString().trim());
            height = Integer.parseInt(heightInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            chooser.showErrorDialog("Enter the width and height as whole numbers.");
            return;
        }
        // Example: 640 x 40 fails on height; 50 x 50 is the smallest size accepted.
        if (width < 50 || height < 50) {
            chooser.showErrorDialog("The size must be at least 50x50 pixels.");
            return;
        }
        // The label joins width and height with "x", so 640 and 360 give "640x360".
        ChangeRatioOption option = new ChangeRatioOption(width + "x" + height, width, height, false);
        chooser.options.add(option);
        chooser.selectedOption = option;
        // Cleared so the crop is placed anew for the new ratio instead of kept where the user
        // moved it.
        chooser.cropManuallySet = false;
        if (chooser.ratioList != null) {
            TextView chip = new TextView(chooser);
            int padding = (int) (12 * chooser.getResources().getDisplayMetrics().density);
            chip.setPadding(padding, padding, padding, padding);
            chip.setText(option.label);
            chip.setTextSize(12f);
            chip.setOnClickListener(new OptionClickListener(0, chooser, option));
            // Before the last chip, which opens this dialog.
            chooser.ratioList.addView(chip, chooser.options.size() - 1);
            // Restyles chips by index against options, marking only the new one as selected; the
            // loop stops at the shorter of the two counts.
            for (int i = 0; i < chooser.ratioList.getChildCount() && i < chooser.options.size(); i++) {
                chooser.styleChip((TextView) chooser.ratioList.getChildAt(i), chooser.options.get(i) == option);
            }
        }
        chooser.updateAspectRatio();
        dialog.dismiss();
    }
}
