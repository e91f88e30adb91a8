/*
 * Controller overlay for a VideoPlayer: setAnchorView inflates the controller layout into this
 * view, and bindControls sizes and wires its pause, social, delete, share and two share-app
 * buttons, progress bar and time labels. show attaches this view to the bottom of the anchor,
 * refreshes progress and the play icon, sends message 2 and queues message 1 after a non-zero
 * delay; hide detaches it. Key, touch and trackball events call show with defaultShowTimeout,
 * every player query casts mediaPlayer to VideoPlayer, and handler and buttonLayout must be set
 * before showing and binding.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mobile.bizo.reverse.R;
import com.mobile.bizo.videolibrary.VideoPlayer;
import com.mobile.bizo.widget.TextFitButton;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

public final class VideoControllerView
extends FrameLayout {
    /**
     * Click listeners are read when bindControls runs, so one assigned afterwards reaches no
     * button until the next binding.
     */
    public View.OnClickListener app0Listener;
    public View.OnClickListener app1Listener;
    public View.OnClickListener deleteListener;
    public TextView currentTimeLabel;
    /**
     * While true, updateProgress changes nothing and returns 0.
     */
    public boolean dragging;
    /**
     * Set when show attaches this view to the anchor and cleared by hide; show only attaches when
     * it is false.
     */
    public boolean showing;
    public ControllerHandler handler;
    public TextFitButton shareButton;
    public ImageButton tiktokButton;
    public View goProView;
    public View controllerView;
    /**
     * Delay in ms that key, touch and trackball events pass to show.
     */
    public int defaultShowTimeout;
    public SeekListener seekListener;
    public ImageButton pauseButton;
    public VideoPlayer videoPlayer;
    public TextView totalTimeLabel;
    /**
     * Backing buffer of formatter; formatTime empties it before each format, so each result holds
     * only one time.
     */
    public StringBuilder formatBuilder;
    public ShareApp secondApp;
    public ImageButton instagramButton;
    public ImageButton moreButton;
    public ViewGroup moreContainer;
    public com.mobile.bizo.widget.TextFitButton app1Button;
    public ImageButton facebookButton;
    /**
     * Typed as PlayerControl, but every use casts it to VideoPlayer; when null, progress and icon
     * updates do nothing and keys are simply consumed.
     */
    public PlayerControl mediaPlayer;
    public com.mobile.bizo.widget.TextFitButton deleteButton;
    public View.OnClickListener tiktokListener;
    public ViewGroup anchorView;
    public View.OnClickListener shareListener;
    public View.OnClickListener youtubeListener;
    /**
     * Remembered so that bindControls reapplies the visibility to a freshly bound app button; the
     * default 0 is View.VISIBLE.
     */
    public int app0Visibility;
    public int app1Visibility;
    public ProgressBar progressBar;
    public com.mobile.bizo.widget.TextFitButton app0Button;
    public View.OnClickListener pauseListener;
    public ImageButton youtubeButton;
    /**
     * Dereferenced unconditionally in bindControls, so it must be non-null before binding.
     */
    public ButtonArranger buttonLayout;
    public View.OnClickListener instagramListener;
    public View.OnClickListener moreListener;
    /**
     * First and second ShareApp values whose package differs from this app's, picked by
     * bindControls.
     */
    public ShareApp firstApp;
    public Formatter formatter;
    public View.OnClickListener facebookListener;

    public VideoControllerView(Context context) {
        super(context);
    }

    /**
     * No-op without an anchor; showing is cleared even when removeView throws.
     */
    public final void hide() {
        ViewGroup viewGroup = this.anchorView;
        if (viewGroup == null) {
            return;
        }
        // If removeView throws IllegalArgumentException, removeMessages(2) is skipped and only a
        // warning is logged.
        try {
            viewGroup.removeView(this);
            this.handler.removeMessages(2);
        }
        catch (IllegalArgumentException illegalArgumentException) {
            Log.w("MediaController", "already removed");
        }
        this.showing = false;
    }

    /**
     * Must run on the inflated controller layout; a control whose lookup returns null is skipped,
     * except in buttonLayout.arrange, which receives the nulls.
     */
    public final void bindControls(View view) {
        // Offer the two share apps that are not this app itself
        ShareApp[] apps = ShareApp.values();
        ArrayList<ShareApp> list = new ArrayList<>();
        String packageName = this.getContext().getPackageName();
        for (ShareApp app : apps) {
            if (!app.packageName.equals(packageName)) {
                list.add(app);
            }
        }
        // Needs at least two ShareApp values with a different package, or get throws
        // IndexOutOfBoundsException.
        this.firstApp = list.get(0);
        this.secondApp = list.get(1);
        boolean landscape = this.getContext().getResources().getDisplayMetrics().widthPixels
                > this.getContext().getResources().getDisplayMetrics().heightPixels;
        // Sizes derive from 60 dp. E.g. at 120 px on a 720 x 1280 screen: width (int) 86.4 = 86
        // exceeds the cap (int) 79.2 = 79, so height becomes (int)(120 * 79 / 86) = 110 and width
        // 79, keeping the ratio.
        int buttonHeight = (int) ObjectsUtil.dpToPx(this.getContext(), 60.0f);
        float height = buttonHeight;
        int buttonWidth = (int) (0.72f * height);
        int maxWidth = (int) (this.getContext().getResources().getDisplayMetrics().widthPixels * 0.11f);
        if (buttonWidth > maxWidth) {
            buttonHeight = (int) (height * 1.0f * maxWidth / buttonWidth);
            buttonWidth = maxWidth;
        }
        float size = buttonHeight;
        // Continuing the example in portrait, outerMargin is (int) 27.5 = 27 and innerMargin 22;
        // landscape doubles both after truncation.
        int outerMargin = (int) (size * 0.25f) * (landscape ? 2 : 1);
        int innerMargin = (int) (0.2f * size) * (landscape ? 2 : 1);
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.player_app_link);
        RectF overlayBounds = new RectF(0.0f, 0.55f, 0.75f, 0.25f);
        // Both app buttons share this bitmap, these bounds and this fill mode. The lower container
        // below starts GONE, and setMoreOpened treats VISIBLE as open.
        Matrix.ScaleToFit scaleToFit = Matrix.ScaleToFit.FILL;
        (this.moreContainer = (ViewGroup) view.findViewById(R.id.container_lower)).setVisibility(View.GONE);
        // The pause button takes focus and is a square of 0.6 times the button height, 66 px in
        // the example.
        ImageButton pause = (ImageButton) view.findViewById(R.id.pause);
        this.pauseButton = pause;
        if (pause != null) {
            pause.requestFocus();
            this.pauseButton.setOnClickListener(this.pauseListener);
            // Each control's layout params are cast to RelativeLayout.LayoutParams, so every
            // control found must sit in a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.pauseButton.getLayoutParams();
            layoutParams.width = layoutParams.height = (int) (size * 0.6f);
            layoutParams.leftMargin = outerMargin;
            this.pauseButton.setLayoutParams(layoutParams);
        }
        // Social buttons are squares of side buttonWidth; all but YouTube get innerMargin on the
        // left, and More also takes outerMargin on the right.
        ImageButton youtube = (ImageButton) view.findViewById(R.id.youtube);
        this.youtubeButton = youtube;
        if (youtube != null) {
            youtube.setOnClickListener(this.youtubeListener);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.youtubeButton.getLayoutParams();
            layoutParams.width = buttonWidth;
            layoutParams.height = buttonWidth;
            this.youtubeButton.setLayoutParams(layoutParams);
        }
        ImageButton tiktok = (ImageButton) view.findViewById(R.id.tiktok);
        this.tiktokButton = tiktok;
        if (tiktok != null) {
            tiktok.setOnClickListener(this.tiktokListener);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.tiktokButton.getLayoutParams();
            layoutParams.width = buttonWidth;
            layoutParams.height = buttonWidth;
            layoutParams.leftMargin = innerMargin;
            this.tiktokButton.setLayoutParams(layoutParams);
        }
        ImageButton facebook = (ImageButton) view.findViewById(R.id.facebook);
        this.facebookButton = facebook;
        if (facebook != null) {
            facebook.setOnClickListener(this.facebookListener);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.facebookButton.getLayoutParams();
            layoutParams.width = buttonWidth;
            layoutParams.height = buttonWidth;
            layoutParams.leftMargin = innerMargin;
            this.facebookButton.setLayoutParams(layoutParams);
        }
        ImageButton instagram = (ImageButton) view.findViewById(R.id.instagram);
        this.instagramButton = instagram;
        if (instagram != null) {
            instagram.setOnClickListener(this.instagramListener);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.instagramButton.getLayoutParams();
            layoutParams.width = buttonWidth;
            layoutParams.height = buttonWidth;
            layoutParams.leftMargin = innerMargin;
            this.instagramButton.setLayoutParams(layoutParams);
        }
        ImageButton more = (ImageButton) view.findViewById(R.id.more);
        this.moreButton = more;
        if (more != null) {
            more.setOnClickListener(this.moreListener);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.moreButton.getLayoutParams();
            layoutParams.width = buttonWidth;
            layoutParams.height = buttonWidth;
            layoutParams.leftMargin = innerMargin;
            layoutParams.rightMargin = outerMargin;
            this.moreButton.setLayoutParams(layoutParams);
        }
        // Delete, share and both app buttons are buttonWidth wide and buttonHeight tall, 79 x 110
        // in the example.
        TextFitButton delete = (TextFitButton) view.findViewById(R.id.delete);
        this.deleteButton = delete;
        if (delete != null) {
            delete.setOnClickListener(this.deleteListener);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.deleteButton.getLayoutParams();
            layoutParams.width = buttonWidth;
            layoutParams.height = buttonHeight;
            layoutParams.rightMargin = outerMargin;
            this.deleteButton.setLayoutParams(layoutParams);
        }
        TextFitButton share = (TextFitButton) view.findViewById(R.id.share);
        this.shareButton = share;
        if (share != null) {
            share.setOnClickListener(this.shareListener);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.shareButton.getLayoutParams();
            layoutParams.width = buttonWidth;
            layoutParams.height = buttonHeight;
            layoutParams.leftMargin = innerMargin;
            layoutParams.rightMargin = innerMargin;
            this.shareButton.setLayoutParams(layoutParams);
        }
        // Label and background come from firstApp, and app1 below takes them from secondApp.
        TextFitButton app0 = (TextFitButton) view.findViewById(R.id.app0);
        this.app0Button = app0;
        if (app0 != null) {
            app0.setText(this.firstApp.label);
            this.app0Button.setBackgroundResource(this.firstApp.backgroundResource);
            TextFitButton button = this.app0Button;
            button.overlayBitmap = bitmap;
            button.overlayBounds = overlayBounds;
            button.overlayScaleToFit = scaleToFit;
            // The overlay fields are assigned directly, so invalidate is called to redraw with
            // them.
            button.invalidate();
            this.app0Button.setOnClickListener(this.app0Listener);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.app0Button.getLayoutParams();
            layoutParams.width = buttonWidth;
            layoutParams.height = buttonHeight;
            layoutParams.leftMargin = innerMargin;
            layoutParams.rightMargin = innerMargin;
            this.app0Button.setLayoutParams(layoutParams);
            // Reapplies the stored visibility, so a setApp0Visibility call made before binding
            // still takes effect.
            this.app0Button.setVisibility(this.app0Visibility);
        }
        TextFitButton app1 = (TextFitButton) view.findViewById(R.id.app1);
        this.app1Button = app1;
        if (app1 != null) {
            app1.setText(this.secondApp.label);
            this.app1Button.setBackgroundResource(this.secondApp.backgroundResource);
            TextFitButton button = this.app1Button;
            button.overlayBitmap = bitmap;
            button.overlayBounds = overlayBounds;
            button.overlayScaleToFit = scaleToFit;
            button.invalidate();
            this.app1Button.setOnClickListener(this.app1Listener);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.app1Button.getLayoutParams();
            layoutParams.width = buttonWidth;
            layoutParams.height = buttonHeight;
            layoutParams.rightMargin = innerMargin;
            this.app1Button.setLayoutParams(layoutParams);
            this.app1Button.setVisibility(this.app1Visibility);
        }
        this.goProView = view.findViewById(R.id.go_pro);
        // Runs after all four buttons are looked up; any of them may be null here.
        this.buttonLayout.arrange(this.deleteButton, this.shareButton, this.app0Button, this.app1Button);
        ProgressBar bar = (ProgressBar) view.findViewById(R.id.mediacontroller_progress);
        this.progressBar = bar;
        if (bar != null) {
            // Only a SeekBar gets the seek listener; a plain ProgressBar just displays. Max 1000
            // makes progress thousandths of the duration.
            if (bar instanceof SeekBar) {
                ((SeekBar) bar).setOnSeekBarChangeListener(this.seekListener);
            }
            this.progressBar.setMax(1000);
        }
        this.totalTimeLabel = (TextView) view.findViewById(R.id.time);
        this.currentTimeLabel = (TextView) view.findViewById(R.id.time_current);
        this.formatBuilder = new StringBuilder();
        this.formatter = new Formatter(this.formatBuilder, Locale.getDefault());
    }

    /**
     * Returns the shown position in ms, or 0 when there is no player or the user is dragging.
     */
    public final int updateProgress() {
        PlayerControl playerControl = this.mediaPlayer;
        if (playerControl != null && !this.dragging) {
            VideoPlayer player = (VideoPlayer) playerControl;
            // A completed playback reports its full duration as the position.
            int position = player.playbackCompleted ? player.getDuration() : (int) player.playbackController.getCurrentPosition();
            int duration = ((VideoPlayer) this.mediaPlayer).getDuration();
            ProgressBar bar = this.progressBar;
            if (bar != null) {
                if (duration > 0) {
                    // Multiplies in long so large positions do not overflow int: 45,000 of 180,000
                    // ms gives 250. A duration of 0 or less leaves the bar as it was.
                    bar.setProgress((int) (position * 1000L / duration));
                }
                // Secondary progress is reset to 0 on every update.
                this.progressBar.setSecondaryProgress(0);
            }
            TextView textView = this.totalTimeLabel;
            if (textView != null) {
                textView.setText(this.formatTime(duration));
            }
            if ((textView = this.currentTimeLabel) != null) {
                textView.setText(this.formatTime(position));
            }
            return position;
        }
        return 0;
    }

    /**
     * n is the hide delay in ms, and 0 keeps the controller shown. It attaches full width at the
     * bottom only when not already showing. handler must be set before this is
     * called.
     */
    public final void show(int n) {
        Handler messageHandler = this.handler;
        if (!this.showing && this.anchorView != null) {
            // Progress and labels are refreshed before attaching, so the controller appears with
            // current values.
            this.updateProgress();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            this.anchorView.addView(this, layoutParams);
            this.showing = true;
            View pause = this.pauseButton;
            if (pause != null) {
                pause.requestFocus();
            }
        }
        this.updatePlayPauseButton();
        // Message 2 goes out on every call, not only the first attach.
        messageHandler.sendEmptyMessage(2);
        // The new message is obtained before removeMessages(1), which cancels any pending one; it
        // is sent only for non-zero n. So show(3000) twice, a second apart, leaves message 1 due
        // 3000 ms after the second call.
        Message message = messageHandler.obtainMessage(1);
        messageHandler.removeMessages(1);
        if (n != 0) {
            messageHandler.sendMessageDelayed(message, n);
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        if (this.mediaPlayer != null) {
            int keyCode = keyEvent.getKeyCode();
            // Only the first, non-repeated ACTION_DOWN acts; key-up and repeats of the playback,
            // back and menu keys fall through to return true.
            boolean firstDown = keyEvent.getRepeatCount() == 0 && keyEvent.getAction() == KeyEvent.ACTION_DOWN;
            // Headset hook, media play/pause and space toggle playback.
            if (keyCode != KeyEvent.KEYCODE_HEADSETHOOK && keyCode != KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE && keyCode != KeyEvent.KEYCODE_SPACE) {
                // MEDIA_PLAY only starts playback when paused; otherwise the event is consumed
                // without effect.
                if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                    if (firstDown && !((VideoPlayer) this.mediaPlayer).isPlaying()) {
                        ((VideoPlayer) this.mediaPlayer).startPlayback();
                        this.updatePlayPauseButton();
                        this.show(this.defaultShowTimeout);
                        return true;
                    }
                } else if (keyCode != KeyEvent.KEYCODE_MEDIA_STOP && keyCode != KeyEvent.KEYCODE_MEDIA_PAUSE) {
                    // Volume keys go straight to normal dispatch without re-showing the
                    // controller.
                    if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
                        return super.dispatchKeyEvent(keyEvent);
                    }
                    // Any key other than back and menu re-shows the controller and continues
                    // dispatch.
                    if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_MENU) {
                        this.show(this.defaultShowTimeout);
                        return super.dispatchKeyEvent(keyEvent);
                    }
                    // Back and menu hide on first down; their other events are consumed.
                    if (firstDown) {
                        this.hide();
                        return true;
                    }
                } else if (firstDown && ((VideoPlayer) this.mediaPlayer).isPlaying()) {
                    ((VideoPlayer) this.mediaPlayer).pausePlayback();
                    // Reached for stop and pause keys on first down while playing.
                    this.updatePlayPauseButton();
                    this.show(this.defaultShowTimeout);
                    return true;
                }
            } else if (firstDown) {
                PlayerControl playerControl = this.mediaPlayer;
                if (playerControl != null) {
                    boolean playing = ((VideoPlayer) playerControl).isPlaying();
                    if (playing) {
                        ((VideoPlayer) this.mediaPlayer).pausePlayback();
                    } else {
                        ((VideoPlayer) this.mediaPlayer).startPlayback();
                    }
                    this.updatePlayPauseButton();
                }
                this.show(this.defaultShowTimeout);
                View pause = this.pauseButton;
                if (pause != null) {
                    pause.requestFocus();
                }
            }
        }
        // Every key not passed to super is consumed, including all keys when mediaPlayer is null.
        return true;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Every touch event, moves included, re-shows and restarts the message 1 delay before
        // normal dispatch.
        this.show(this.defaultShowTimeout);
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * n is in ms and truncates to whole seconds: 3,725,000 gives "1:02:05", 65,000 gives "01:05";
     * hours are not wrapped.
     */
    public final String formatTime(int n) {
        int totalSeconds = n / 1000;
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;
        // Formatter appends to formatBuilder, so without this reset each result would include all
        // earlier ones.
        this.formatBuilder.setLength(0);
        Formatter formatter = this.formatter;
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        }
        return formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Does nothing until controllerView and pauseButton exist and a player is set; the icon is
     * pause while playing, else replay or play.
     */
    public final void updatePlayPauseButton() {
        if (this.controllerView != null && this.pauseButton != null) {
            PlayerControl playerControl = this.mediaPlayer;
            if (playerControl != null) {
                if (((VideoPlayer) playerControl).isPlaying()) {
                    this.pauseButton.setImageResource(R.drawable.player_pause_selector);
                    return;
                }
                VideoPlayer player = (VideoPlayer) this.mediaPlayer;
                int position = player.playbackCompleted ? player.getDuration() : (int) player.playbackController.getCurrentPosition();
                // A position within 200 ms of the end counts as finished
                position += 200;
                // E.g. duration 10,000: position 9,850 becomes 10,050 and shows replay, 9,700
                // becomes 9,900 and shows play; a completed playback always shows replay.
                boolean finished = position > ((VideoPlayer) this.mediaPlayer).getDuration();
                this.pauseButton.setImageResource(finished ? R.drawable.player_replay_selector : R.drawable.player_play_selector);
            }
        }
    }

    public View getGoProButton() {
        return this.goProView;
    }

    @Override
    public final void onFinishInflate() {
        // Binds only when setAnchorView has already inflated a controller view; otherwise nothing
        // is bound here.
        View view = this.controllerView;
        if (view != null) {
            this.bindControls(view);
        }
        super.onFinishInflate();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Consumes every touch that reaches this view, so none passes to views beneath it.
        return true;
    }

    @Override
    public final boolean onTrackballEvent(MotionEvent motionEvent) {
        this.show(this.defaultShowTimeout);
        // Re-shows but returns false, leaving the trackball event unconsumed.
        return false;
    }

    public void setAnchorView(ViewGroup viewGroup) {
        this.anchorView = viewGroup;
        // Old children are dropped first; a null anchor leaves this view empty, after which hide
        // returns at once and show never attaches.
        this.removeAllViews();
        if (viewGroup != null) {
            // videoPlayer must be set here, since its system service supplies the inflater; the
            // layout is inflated without a parent, then bound before being added.
            LayoutInflater inflater = (LayoutInflater) this.videoPlayer.getSystemService("layout_inflater");
            this.controllerView = inflater.inflate(R.layout.player_controller, null);
            this.bindControls(this.controllerView);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.addView(this.controllerView, layoutParams);
        }
    }

    /**
     * Stored for later bindings and applied at once if the button is already bound.
     */
    public void setApp0Visibility(int n) {
        this.app0Visibility = n;
        TextFitButton textFitButton = this.app0Button;
        if (textFitButton != null) {
            textFitButton.setVisibility(n);
        }
    }

    public void setApp1Visibility(int n) {
        this.app1Visibility = n;
        TextFitButton textFitButton = this.app1Button;
        if (textFitButton != null) {
            textFitButton.setVisibility(n);
        }
    }

    public void setDefaultShowTimeout(int n) {
        this.defaultShowTimeout = n;
    }

    @Override
    public void setEnabled(boolean bl) {
        // Only pause, delete, share, app0, app1 and the progress bar follow; social buttons and
        // More keep their state.
        View view = this.pauseButton;
        if (view != null) {
            view.setEnabled(bl);
        }
        if ((view = this.deleteButton) != null) {
            view.setEnabled(bl);
        }
        if ((view = this.shareButton) != null) {
            view.setEnabled(bl);
        }
        if ((view = this.app0Button) != null) {
            view.setEnabled(bl);
        }
        if ((view = this.app1Button) != null) {
            view.setEnabled(bl);
        }
        if ((view = this.progressBar) != null) {
            view.setEnabled(bl);
        }
        super.setEnabled(bl);
    }

    public void setMediaPlayer(PlayerControl playerControl) {
        // Refreshes the play icon at once for the new player.
        this.mediaPlayer = playerControl;
        this.updatePlayPauseButton();
    }

    public void setMoreOpened(boolean bl) {
        View view = this.moreContainer;
        // A null container counts as closed. When the state differs from bl, moreListener runs
        // once with moreButton, so it must be set.
        boolean opened = view != null && view.getVisibility() == View.VISIBLE;
        if (opened != bl) {
            this.moreListener.onClick(this.moreButton);
        }
    }
}
