/*
 * Extends the shared OptionsDialog with a choice of ReverseFrameChooser.ReversingMode. The base
 * class keeps the options object given to the constructor as options, and getReverseOptions casts
 * it back. The radio group listener writes each selection into that object, and callers read it
 * through getReversingMode. getLayoutId and getDialogScale supply the layout and the size factors
 * the base class needs. onCreate resizes the three mode buttons and wires the listener after the
 * base class has built the views.
 */
package com.mobile.bizo.reverse;

import android.content.Context;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mobile.bizo.common.Util;
import com.mobile.bizo.videolibrary.OptionsDialog;

public class ReverseOptionsDialog extends OptionsDialog {
	public static class ReverseOptionsData extends OptionsData {
		private static final long serialVersionUID = 1L;
		
		/**
		 * Defaults to REVERSED, the same value the listener falls back to.
		 */
		public ReverseFrameChooser.ReversingMode reversingMode = ReverseFrameChooser.ReversingMode.REVERSED;
	}
	
	public ReverseOptionsDialog(Context context, OptionsDialog.OptionsListener listener, ReverseOptionsData reverseOptions) {
		super(context, listener, reverseOptions);
	}
	
	public ReverseOptionsData getReverseOptions() {
		// The cast holds because the constructor only accepts ReverseOptionsData.
		return (ReverseOptionsData) options;
	}

	public ReverseFrameChooser.ReversingMode getReversingMode() {
		return getReverseOptions().reversingMode;
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.options_dialog;
	}
	
	@Override
	protected float getDialogScale(boolean landscape) {
		// Returns 1.5 in landscape and 0.52 otherwise, for the base class to scale the dialog.
		return landscape ? 1.5f : 0.52f;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super must run first so the layout's views exist for findViewById below.
		super.onCreate(savedInstanceState);
		
		// True when the display is taller than it is wide, which picks a text factor of 0.45
		// instead of 0.38.
		boolean isTablet = getContext().getResources().getDisplayMetrics().heightPixels > getContext().getResources().getDisplayMetrics().widthPixels;
		
		// Scales the drawables and text of the reversing mode buttons
        RadioButton[] radioButtons = new RadioButton[] {
        		(RadioButton) findViewById(R.id.options_dialog_radiobutton_reversed),
        		(RadioButton) findViewById(R.id.options_dialog_radiobutton_reversed_original),
        		(RadioButton) findViewById(R.id.options_dialog_radiobutton_original_reversed) };
        
        for(RadioButton radiobutton : radioButtons) {
        	Util.adjustCompoundDrawablesSize(radiobutton, 0.96f, 0.15f);
			Util.adjustTextSize(radiobutton, isTablet ? 0.45f : 0.38f);
        }
		
		RadioGroup group = (RadioGroup) findViewById(R.id.options_dialog_radiogroup_reversing_mode);
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any other id, including the reversed button and the -1 a RadioGroup reports when
				// cleared, falls back to REVERSED.
				if(checkedId == R.id.options_dialog_radiobutton_original_reversed) {
					getReverseOptions().reversingMode = ReverseFrameChooser.ReversingMode.ORIGINAL_REVERSED;
				} else if (checkedId == R.id.options_dialog_radiobutton_reversed_original) {
					getReverseOptions().reversingMode = ReverseFrameChooser.ReversingMode.REVERSED_ORIGINAL;
				} else {
					getReverseOptions().reversingMode = ReverseFrameChooser.ReversingMode.REVERSED;
				}
			}
		});
	}

}
