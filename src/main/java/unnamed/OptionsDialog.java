/*
 * Full-screen options dialog for a frame chooser that sizes itself to the display. It wires its
 * filter, HD, audio, music and start controls to listeners tagged with numeric codes. Each button
 * mirrors the shared OptionsState, and the update methods redraw a control from that state. Those
 * update methods do nothing until onCreate has looked up the views.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;

import com.mobile.bizo.common.Util;
import com.mobile.bizo.reverse.R;
import com.mobile.bizo.videolibrary.FrameChooser;

public class OptionsDialog extends Dialog {
   public View filterIcon;
   public Button filterButton;
   public Button hdButton;
   public View musicIcon;
   public Button musicButton;
   public final OptionsCallback callback;
   public final OptionsState state;

   public OptionsDialog(FrameChooser ctx, OptionsCallback callback, OptionsState state) {
      super(ctx, android.R.style.Theme_Dialog);
      this.callback = callback;
      this.state = state;
   }

   public int getLayoutId() {
      return R.layout.options_dialog_simple;
   }

   /**
    * The value is height divided by width: 1.1 in portrait and 0.43 in landscape. Subclasses may
    * override it along with the layout.
    */
   public float getAspectRatio(boolean isPortrait) {
      return isPortrait ? 1.1f : 0.43f;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The window feature must be requested before setContentView below, or Android throws.
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      // Portrait means height strictly greater than width, so a square screen uses the landscape
      // ratio.
      float ar = this.getAspectRatio(this.getContext().getResources().getDisplayMetrics().heightPixels > this.getContext().getResources().getDisplayMetrics().widthPixels);
      int width = (int)((float)this.getContext().getResources().getDisplayMetrics().widthPixels * 0.92F);
      // Height is capped at 85% of screen height, and the width is then rederived from it so the
      // ratio holds. Example: a 1080x1920 portrait screen gives width 993, then height min(1632,
      // 1092.3) = 1092, then dialog width 1092 / 1.1 = 992.
      int height = (int)Math.min((float)this.getContext().getResources().getDisplayMetrics().heightPixels * 0.85F, (float)width * ar);
      int dialogWidth = (int)((float)height / ar);
      this.setContentView(this.getLayoutId());
      this.getWindow().setLayout(dialogWidth, height);
      this.filterIcon = this.findViewById(R.id.options_filter_icon);
      this.filterButton = (Button)this.findViewById(R.id.options_filter);
      // Each listener receives this dialog and a distinct code, 0 to 5 across the controls. The
      // filter and music features each use separate codes for their button and their icon.
      this.filterButton.setOnClickListener(new ClickActionListener(this, 0));
      this.filterIcon.setOnClickListener(new ClickActionListener(this, 1));
      Util.adjustTextSize(this.filterButton, 0.35F);
      this.updateFilterButton();
      this.hdButton = (Button)this.findViewById(R.id.options_hd);
      this.hdButton.setOnClickListener(new ClickActionListener(this, 2));
      this.updateHdButton();
      this.hdButton.getViewTreeObserver().addOnPreDrawListener(new AlphaPreDrawListener(0.65F, this.hdButton, 0.3F));
      Util.adjustTextSize(this.hdButton, 0.35F);
      CheckedTextView audioCheckbox = (CheckedTextView)this.findViewById(R.id.options_include_audio);
      audioCheckbox.getViewTreeObserver().addOnPreDrawListener(new AlphaPreDrawListener(0.9F, audioCheckbox, 0.3F));
      Util.adjustTextSize(audioCheckbox, 0.35F);
      // The audio checkbox starts from state.active, and its toggle listener uses code 6.
      audioCheckbox.setChecked(this.state.active);
      audioCheckbox.setOnClickListener(new ToggleListener(6, this, audioCheckbox));
      this.musicIcon = this.findViewById(R.id.options_music_icon);
      this.musicButton = (Button)this.findViewById(R.id.options_music_choose);
      Util.adjustTextSize(this.musicButton, 0.35F);
      this.musicButton.setOnClickListener(new ClickActionListener(this, 3));
      this.musicIcon.setOnClickListener(new ClickActionListener(this, 4));
      this.updateMusicButton();
      ViewGroup startButton = (ViewGroup)this.findViewById(R.id.options_start_container);
      startButton.setOnClickListener(new ClickActionListener(this, 5));
   }

   public final void updateFilterButton() {
      // A null filter setting is shown as FilterType.NONE, which leaves the icon unselected.
      FilterType filterType = this.state.settings != null ? this.state.settings : FilterType.NONE;
      // These null checks make the update methods no-ops before onCreate has found the views.
      if (this.filterIcon != null && this.filterButton != null) {
         this.filterIcon.setSelected(filterType != FilterType.NONE);
         this.filterButton.setText(filterType.label);
      }
   }

   public final void updateHdButton() {
      if (this.hdButton != null) {
         this.hdButton.setSelected(this.state.enabled);
         // The label is the HD title joined to the on or off text by " | ".
         this.hdButton.setText(this.getContext().getString(R.string.options_hd_label) + " | " + this.getContext().getString(this.state.enabled ? R.string.options_hd_on : R.string.options_hd_off));
      }
   }

   public final void updateMusicButton() {
      if (this.musicIcon != null && this.musicButton != null) {
         // Music counts as chosen only when a listener is set and completed is true. The
         // listener's name then replaces the no-music text.
         boolean isActive = this.state.listener != null && this.state.completed;
         this.musicIcon.setSelected(isActive);
         this.musicButton.setText(isActive ? this.state.listener.name : this.getContext().getString(R.string.options_music_list_no_music));
      }
   }

}
