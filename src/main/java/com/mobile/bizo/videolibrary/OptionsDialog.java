/*
 * A full-screen dialog that edits an OptionsData for video output: the filter, HD, whether the
 * movie's own audio is kept, and an optional music file. It changes the options object it was
 * given in place. It passes to OptionsListener the actions it cannot finish itself: choosing music
 * or a filter, buying HD, and closing. Each setter writes OptionsData first and then refreshes its
 * view. The update methods return early until onCreate has found the views, so setters can run
 * before the dialog is shown. Subclasses can replace the layout and the scale.
 */
package com.mobile.bizo.videolibrary;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.Toast;

import com.mobile.bizo.common.Util;
import com.mobile.bizo.videolibrary.FFmpegManager.Filter;
import com.mobile.bizo.reverse.R;

import java.io.File;
import java.io.Serializable;

public class OptionsDialog extends Dialog {
  /**
   * isPurchaseBlocked decides whether tapping HD without a purchase shows a toast or requests a
   * purchase.
   */
  public interface OptionsListener {
    void onMusicClicked();
    void onFilterClicked();
    void onPurchaseRequested();

    boolean isPurchaseBlocked();

    void onClosed();
  }
  
  protected OptionsListener listener;
  /**
   * The caller's own object, so every change made here is visible to whoever holds it.
   */
  protected OptionsData options;
  
  protected Button hdButton;
  protected Button filterButton;
  protected Button musicButton;
  
  protected View musicView;
  protected View filterView;

  public OptionsDialog(Context context, OptionsListener listener, OptionsData options) {
    super(context, android.R.style.Theme_Dialog);
    this.listener = listener;
    this.options = options;
  }

  public OptionsData getOptions() {
    return options;
  }
  
  public OptionsListener getListener() {
    return listener;
  }
  
  public Filter getFilter() {
    return options.filter;
  }

  /**
   * The ratio between the window's two sides as applied in onCreate: 1.1 makes the portrait window
   * slightly taller than wide, and 0.43 makes the landscape one much wider than tall.
   */
  protected float getDialogScale(boolean portrait) {
    return portrait ? 1.1f : 0.43f;
  }

  protected int getLayoutId() {
    return R.layout.options_dialog;
  }

  public MusicFileEntry getMusicFileEntry() {
    return options.musicFileEntry;
  }

  public boolean isEnableHDWhenProPurchased() {
    return options.enableHDWhenProPurchased;
  }

  public boolean isHdEnabled() {
    return options.hdEnabled;
  }

  public boolean isIncludeMovieAudio() {
    return options.includeMovieAudio;
  }

  public boolean isMusicFileEnabled() {
    return options.musicFileEnabled;
  }

  /**
   * Empty hook that subclasses may override.
   */
  public void onOptionsReset() {
  }

  public void setEnableHDWhenProPurchased(boolean enableHDWhenProPurchased) {
    options.enableHDWhenProPurchased = enableHDWhenProPurchased;
  }

  public void setFilter(Filter filter) {
    options.filter = filter;
    updateFilterView();
  }

  public void setHdEnabled(boolean hdEnabled) {
    options.hdEnabled = hdEnabled;
    updateHdView();
  }

  public void setMusicFileEnabled(boolean musicFileEnabled) {
    options.musicFileEnabled = musicFileEnabled;
    updateMusicView(true);
  }

  /**
   * Serializable so it can be stored or passed along. The filter may stay null, which
   * updateFilterView shows as NONE, and movie audio defaults to on.
   */
  public static class OptionsData implements Serializable {
    private static final long serialVersionUID = 1L;

    public MusicFileEntry musicFileEntry;
    public boolean musicFileEnabled;
    public boolean hdEnabled;
    public boolean includeMovieAudio = true;
    public Filter filter;
    public boolean enableHDWhenProPurchased;

    /**
     * Returns a file only when an entry is chosen and also enabled.
     */
    public File getMusicFile() {
      if(musicFileEntry != null && musicFileEnabled) {
        return musicFileEntry.getMusicFile();
      } else {
        return null;
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Set full screen
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


    // A square screen counts as landscape.
    boolean portraitOrientation = getContext().getResources().getDisplayMetrics().heightPixels > getContext().getResources().getDisplayMetrics().widthPixels;
    float scale = getDialogScale(portraitOrientation);

    // Portrait 1080x1920 with scale 1.1: 0.92*1080 gives 993, times 1.1 is 1092.3, and that is
    // below 0.85*1920 = 1632, so width is 1092 and height is 1092/1.1 = 992.
    int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.92f);
    width = (int) Math.min(getContext().getResources().getDisplayMetrics().heightPixels * 0.85f, width * scale);
    int height = (int) (width / scale);

    // Inflate
    setContentView(getLayoutId());
    // setLayout takes width then height, so the value named height becomes the window width. The
    // portrait example gives a window 992 wide and 1092 tall.
    getWindow().setLayout(height, width);

    // Init filter view
    filterView = findViewById(R.id.options_filter_container);
    filterButton = (Button) findViewById(R.id.options_filter_button);
    filterButton.setOnClickListener(new View.OnClickListener() {
      

      @Override
      public void onClick(View v) {
        listener.onFilterClicked();
      }
    });
    // A tap anywhere in the row is forwarded to the button.
    filterView.setOnClickListener(new View.OnClickListener() {
      
      @Override
      public void onClick(View v) {
        filterButton.performClick();
      }
    });
    Util.adjustTextSize(filterButton, 0.35f);
    updateFilterView();

    // Init HD button
    hdButton = (Button) findViewById(R.id.options_hd_button);
    hdButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // With neither Pro nor HD bought, it either shows a toast or marks HD to be enabled after
        // purchase and asks for the purchase.
        if (!PurchaseChecks.isProPurchased(getContext()) && !PurchaseChecks.isHdPurchased(getContext())) {
          if (listener.isPurchaseBlocked()) {
            Toast.makeText(getContext(), R.string.hd_unavailable_message, Toast.LENGTH_SHORT).show();
          } else {
            options.enableHDWhenProPurchased = true;
            listener.onPurchaseRequested();
          }
        } else {
          // Toggles from the button's selected state, which updateHdView keeps equal to
          // options.hdEnabled.
          options.hdEnabled = !hdButton.isSelected();
          updateHdView();
        }
      }
    });
    updateHdView();
    Util.adjustCompoundDrawablesSize(hdButton, 0.65f, 0.3f);
    Util.adjustTextSize(hdButton, 0.35f);


    // Init audio checkbox
    final CheckedTextView audioCheckbox = (CheckedTextView) findViewById(R.id.options_audio_checkbox);
    Util.adjustCompoundDrawablesSize(audioCheckbox, 0.9f, 0.3f);
    Util.adjustTextSize(audioCheckbox, 0.35f);
    audioCheckbox.setChecked(options.includeMovieAudio);
    audioCheckbox.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The click handler flips the checkbox itself and then copies the new state into the
        // options.
        audioCheckbox.toggle();
        options.includeMovieAudio = audioCheckbox.isChecked();
      }
    });

    musicView = findViewById(R.id.options_music_container);
    musicButton = (Button) findViewById(R.id.options_music_button);
    Util.adjustTextSize(musicButton, 0.35f);
    musicButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onMusicClicked();
      }
    });
    musicView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // With music chosen, a row tap toggles it on or off; with none chosen, it opens the picker
        // through the button.
        if(options.musicFileEntry != null) {
          setMusicFileEnabled(!isMusicFileEnabled());
        } else {
          musicButton.performClick();
        }
      }
    });

    updateMusicView(false);

    // Init close button
    ViewGroup closeButton = (ViewGroup) findViewById(R.id.options_close);
    closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Dismisses the dialog before notifying the listener.
        dismiss();
        listener.onClosed();
      }
    });
  }

  public void setMusicFileEntry(MusicFileEntry musicFileEntry) {
    this.options.musicFileEntry = musicFileEntry;
    // Choosing an entry enables it, and null disables music.
    this.options.musicFileEnabled = musicFileEntry != null;
    updateMusicView(true);
  }
  
  public void updateFilterView() {
    // A null filter is shown as NONE, which leaves the row unselected.
    Filter filter = options.filter != null ? options.filter : Filter.NONE;
    
    if(filterView == null || filterButton == null) return;
    
    filterView.setSelected(filter != Filter.NONE);
    filterButton.setText(filter.getLabel());
  }
  
  public void updateHdView() {
    if(hdButton != null) {
      hdButton.setSelected(options.hdEnabled);
      hdButton.setText(getContext().getString(R.string.hd_label) + " | " + getContext().getString(options.hdEnabled ? R.string.hd_on : R.string.hd_off));
    }
  }

  public void updateMusicView(boolean animate) {
    if(musicView == null || musicButton == null) return;

    // The button shows the entry's name only when an entry exists and is enabled; otherwise it
    // shows the no-music text.
    boolean musicSelected = options.musicFileEntry != null && options.musicFileEnabled;
    musicView.setSelected(musicSelected);
    musicButton.setText(musicSelected ? options.musicFileEntry.getName() : getContext().getString(R.string.no_music_selected));
  }
}
