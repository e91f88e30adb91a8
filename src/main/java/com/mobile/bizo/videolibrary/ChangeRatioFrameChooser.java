/*
 * Lets the user pick a target aspect ratio for a video, place a crop rectangle over the preview,
 * and start a ratio-change task. onCreate builds a fixed list of ratio options and a row of
 * tappable chips, selects the first option, and sizes the preview container to that ratio.
 * updateAspectRatio and updateCropOverlay turn the selected ratio and the source resolution into
 * on-screen video bounds and a centered crop rectangle, which are written straight into the
 * overlay's fields. When the task is created, createEditorTask maps the overlay's screen-space
 * crop back into source pixels, as both a normalized offset/scale pair and an absolute rectangle.
 * The selected option, the overlay rectangles and the cropManuallySet flag are shared state read
 * by all these steps.
 */
package com.mobile.bizo.videolibrary;

import android.app.AlertDialog;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.gms.ads.AdSize;
import com.mobile.bizo.reverse.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.BaseEditorTask;
import unnamed.ChangeRatioOption;
import unnamed.ChangeRatioTask;
import unnamed.ContentCommitListener;
import unnamed.CustomSizeConfirmListener;
import unnamed.DialogDismissListener;
import unnamed.ErrorDismissListener;
import unnamed.GoClickListener;
import unnamed.LayoutListener;
import unnamed.OptionClickListener;
import unnamed.PostLayoutRunnable;
import unnamed.ReverseApp2;

public class ChangeRatioFrameChooser extends FrameChooser {

    /**
     * Ad unit id for the banner; loadBanner only passes it on when TextUtils reports it non-empty.
     */
    private static final String BANNER_KEY = "YOUR_ADMOB_BANNER_ID";

    /**
     * Index into options used as the default selection and as the fallback in createEditorTask; it
     * must stay below the number of options added in onCreate.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Filled in onCreate with six fixed ratios; each gets one chip in ratioList, in the same
     * order.
     */
    public final ArrayList<ChangeRatioOption> options = new ArrayList<ChangeRatioOption>();
    public AspectRatioFrameLayout ratioContainer;
    public LinearLayout ratioList;
    public CropOverlayView cropOverlay;
    public FrameLayout admobBannerContainer;
    /**
     * Option whose ratio drives the preview container, the crop overlay and the task; null only
     * until onCreate picks the default.
     */
    public ChangeRatioOption selectedOption;
    /**
     * When true, updateCropOverlay keeps the overlay's current crop rect (only constraining it)
     * instead of recomputing a centered one.
     */
    public boolean cropManuallySet = false;
    /**
     * Parent frame whose size and window position form the reference for the crop overlay's
     * coordinates.
     */
    public FrameLayout videoPreviewFrame;

    @Override
    public final void applyLoadingBackground() {
        // The loading background is picked per orientation: the portrait drawable when the screen
        // is portrait, the landscape one otherwise.
        boolean isPortrait = isPortraitOrientation();
        ReverseApp2 app = (ReverseApp2) getApplication();

        if(loadingContainer != null) {
            app.showBackgroundImage(isPortrait ? R.drawable.chooser_loading_background_portrait : R.drawable.chooser_loading_background, loadingContainer);
        }
    }

    @Override
    public final void hideWatermark() {
        // The container is looked up again here rather than taken from a field set in onCreate, so
        // this works whenever it is called; a layout without the view is silently ignored.
        watermarkContainer = (ViewGroup) findViewById(R.id.chooser_watermark_container);
        if(watermarkContainer != null) {
            watermarkContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The extra is written into the launch intent before super.onCreate, so the superclass
        // already sees change-ratio mode while it sets itself up.
        getIntent().putExtra("change_ratio_mode", true);
        super.onCreate(savedInstanceState);

        ratioContainer = (AspectRatioFrameLayout) findViewById(R.id.ratio_preview_container);
        if(ratioContainer != null) {
            // FIT mode makes the container shrink one side so that it keeps the aspect ratio
            // passed in updateAspectRatio inside the space it is given.
            ratioContainer.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        }

        ratioList = (LinearLayout) findViewById(R.id.ratio_list);
        cropOverlay = (CropOverlayView) findViewById(R.id.chooser_crop_overlay);
        admobBannerContainer = (FrameLayout) findViewById(R.id.chooser_admob_banner_container);
        videoPreviewFrame = (FrameLayout) findViewById(R.id.video_preview_frame);

        View goButton = findViewById(R.id.chooser_go_button);
        if(goButton != null) {
            goButton.setOnClickListener(new GoClickListener(this, 0));
        }

        View startButton = findViewById(R.id.chooser_start);
        if(startButton != null) {
            // The generic start button is hidden; in this mode the go button is the only way to
            // launch the task.
            startButton.setVisibility(View.GONE);
        }

        TextView title = (TextView) findViewById(R.id.ratio_title);
        if(title != null) {
            title.setText(R.string.change_ratio_title);
        }

        // Clearing first keeps the list at exactly six entries even if onCreate runs again on the
        // same instance.
        options.clear();
        options.add(new ChangeRatioOption(getString(R.string.change_ratio_ratio, 1, 1), 1, 1, false));
        options.add(new ChangeRatioOption(getString(R.string.change_ratio_ratio, 9, 16), 9, 16, false));
        options.add(new ChangeRatioOption(getString(R.string.change_ratio_ratio, 16, 9), 16, 9, false));
        options.add(new ChangeRatioOption(getString(R.string.change_ratio_ratio, 4, 5), 4, 5, false));
        options.add(new ChangeRatioOption(getString(R.string.change_ratio_ratio, 2, 3), 2, 3, false));
        options.add(new ChangeRatioOption(getString(R.string.change_ratio_ratio, 3, 2), 3, 2, false));

        // selectedOption starts null on a fresh instance, so the option at DEFAULT_INDEX (1:1)
        // becomes the initial choice; a value set earlier is kept.
        if(selectedOption == null && !options.isEmpty()) {
            selectedOption = options.get(DEFAULT_INDEX);
        }

        if(ratioList != null) {
            // Old chips are removed so the row always mirrors options, with one chip per option
            // followed by the custom chip.
            ratioList.removeAllViews();
            for(ChangeRatioOption option : options) {
                TextView chip = new TextView(this);
                // Sizes are given in dp and converted with the display density; at density 2.0 the
                // padding is 24 px, each chip is a 140 px square and the right margin is 12 px.
                int padding = (int)(12 * getResources().getDisplayMetrics().density);
                chip.setPadding(padding, padding, padding, padding);
                chip.setText(option.label);
                chip.setTextSize(12f);
                chip.setGravity(Gravity.CENTER);
                
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    (int)(70 * getResources().getDisplayMetrics().density),
                    (int)(70 * getResources().getDisplayMetrics().density)
                );
                params.setMargins(0, 0, (int)(6 * getResources().getDisplayMetrics().density), 0);
                chip.setLayoutParams(params);
                chip.setMinHeight((int)(70 * getResources().getDisplayMetrics().density));
                
                // Each chip's click listener is built with this activity and the option it stands
                // for; the chip of the current selection is drawn with the selected style right
                // away.
                chip.setOnClickListener(new OptionClickListener(0, this, option));
                styleChip(chip, option == selectedOption);
                ratioList.addView(chip);
            }
            // The last chip opens the custom size dialog; custom sizes are added before it.
            TextView customChip = new TextView(this);
            int customPadding = (int)(12 * getResources().getDisplayMetrics().density);
            customChip.setPadding(customPadding, customPadding, customPadding, customPadding);
            customChip.setText(R.string.change_ratio_custom);
            customChip.setTextSize(12f);
            customChip.setGravity(Gravity.CENTER);
            customChip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCustomSizeDialog();
                }
            });
            styleChip(customChip, false);
            ratioList.addView(customChip);
        }

        // Sets the container ratio for the default option; onCreate runs before any layout pass,
        // so the preview frame still has zero size and the crop step inside updateCropOverlay
        // returns early at its dimension check.
        updateAspectRatio();

        if(cropOverlay != null) {
            // The overlay's crop-change listener is built with this activity; what it does with
            // each change lives in that listener class.
            cropOverlay.setOnCropChangeListener(new ContentCommitListener(this, 5));
        }

        if(ratioContainer != null && cropOverlay != null) {
            // A global layout listener on the container runs after each layout pass, when real
            // view sizes exist for computing the crop overlay.
            LayoutListener layoutListener = new LayoutListener(this, 3);
            ratioContainer.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            // Trigger initial layout update
            if(ratioContainer.getViewTreeObserver().isAlive()) {
                // The runnable is posted only while the tree observer is alive; posting puts it on
                // the UI queue so it runs after the current onCreate call finishes.
                ratioContainer.post(new PostLayoutRunnable(this, 5));
            }
        }
    }

    @Override
    public final BaseEditorTask createEditorTask() {
        Log.wtf("ChangeRatioChooser", "!!! createEditorTask CALLED !!!");
        // Falls back to the DEFAULT_INDEX option when nothing is selected, and to an "original"
        // option with zero ratio only if the list is empty.
        ChangeRatioOption option = selectedOption != null ? selectedOption
            : (options.isEmpty() ? new ChangeRatioOption(getString(R.string.change_ratio_original), 0, 0, true) : options.get(DEFAULT_INDEX));

        Log.wtf("ChangeRatioChooser", "selectedOption: " + (option != null ? option.label : "null"));
        Log.wtf("ChangeRatioChooser", "sourceVideoPath=" + sourceVideoPath);
        Log.wtf("ChangeRatioChooser", "durationMs=" + durationMs);
        Log.wtf("ChangeRatioChooser", "sourceVideoResolution=" + sourceVideoResolution);

        // targetResolution stays null for an "original" option; otherwise it holds the ratio
        // numbers themselves (for example 9 and 16), not pixel sizes.
        Point targetResolution = null;
        if(!option.original) {
            targetResolution = new Point(option.ratioWidth, option.ratioHeight);
        }

        Log.wtf("ChangeRatioChooser", "targetRatio=" + (option.original ? "original" : option.ratioWidth + "x" + option.ratioHeight));

        // Calculate crop parameters for cropOffsetX/Y and cropScale
        float cropOffsetX = 0;
        float cropOffsetY = 0;
        float cropScale = 1.0f;

        if(cropOverlay != null && sourceVideoResolution != null && sourceVideoResolution.x > 0 && sourceVideoResolution.y > 0) {
            RectF cropRect = cropOverlay.getCropRect();
            RectF videoBounds = cropOverlay.getVideoBounds();

            // Both rectangles are in the same screen space, so dividing the source size by the
            // on-screen video size gives pixels per screen unit; a 1920x1080 source shown 1066.67
            // wide gives scaleX = 1.8.
            if(cropRect != null && videoBounds != null && videoBounds.width() > 0 && videoBounds.height() > 0) {
                // Calculate scale from video bounds on screen to actual video resolution
                float scaleX = sourceVideoResolution.x / videoBounds.width();
                float scaleY = sourceVideoResolution.y / videoBounds.height();

                // Calculate crop rect in actual video coordinates
                float cropLeftInVideo = (cropRect.left - videoBounds.left) * scaleX;
                float cropTopInVideo = (cropRect.top - videoBounds.top) * scaleY;
                float cropWidthInVideo = cropRect.width() * scaleX;
                float cropHeightInVideo = cropRect.height() * scaleY;

                // Get target aspect ratio
                float targetRatio = option.getRatio(sourceVideoResolution);

                // Calculate ideal crop size maintaining target aspect ratio
                float idealCropWidth = sourceVideoResolution.x;
                float idealCropHeight = sourceVideoResolution.y;

                // Largest crop of the target ratio that fits the source: for 1920x1080 and a 1:1
                // target, 1920/1080 is above 1, so the width is cut to 1080 and the ideal crop is
                // 1080x1080.
                if(idealCropWidth / idealCropHeight > targetRatio) {
                    // Wider than target, limit by height
                    idealCropWidth = idealCropHeight * targetRatio;
                } else {
                    // Taller than target, limit by width
                    idealCropHeight = idealCropWidth / targetRatio;
                }

                // Calculate the scale needed to match ideal crop size
                cropScale = cropWidthInVideo / idealCropWidth;

                // Calculate offset: how much to shift from center
                // When cropScale=1 and offset=0, crop is centered
                // When offset is negative, crop moves left/up
                // When offset is positive, crop moves right/down
                float videoCenterX = sourceVideoResolution.x / 2f;
                float videoCenterY = sourceVideoResolution.y / 2f;
                float cropCenterX = cropLeftInVideo + cropWidthInVideo / 2f;
                float cropCenterY = cropTopInVideo + cropHeightInVideo / 2f;

                // Target center is where we want crop to be centered
                float targetCenterX = videoCenterX;
                float targetCenterY = videoCenterY;

                // Offset is the difference between where crop is and where it should be (normalized)
                cropOffsetX = (cropCenterX - targetCenterX) / sourceVideoResolution.x;
                cropOffsetY = (cropCenterY - targetCenterY) / sourceVideoResolution.y;

                Log.wtf("ChangeRatioChooser", "Crop calculation:");
                Log.wtf("ChangeRatioChooser", "  videoBounds: " + videoBounds);
                Log.wtf("ChangeRatioChooser", "  cropRect (screen): " + cropRect);
                Log.wtf("ChangeRatioChooser", "  cropRect (source): left=" + cropLeftInVideo + ", top=" + cropTopInVideo + ", width=" + cropWidthInVideo + ", height=" + cropHeightInVideo);
                Log.wtf("ChangeRatioChooser", "  ideal crop: width=" + idealCropWidth + ", height=" + idealCropHeight);
                Log.wtf("ChangeRatioChooser", "  finalOffset: (" + cropOffsetX + ", " + cropOffsetY + ")");
                Log.wtf("ChangeRatioChooser", "  finalScale: " + cropScale);
            }
        }

        // Calculate actual crop rectangle in video pixel coordinates
        float actualCropLeft = 0;
        float actualCropTop = 0;
        float actualCropWidth = 0;
        float actualCropHeight = 0;

        if(cropOverlay != null && sourceVideoResolution != null && sourceVideoResolution.x > 0 && sourceVideoResolution.y > 0) {
            RectF cropRect = cropOverlay.getCropRect();
            RectF videoBounds = cropOverlay.getVideoBounds();

            if(cropRect != null && videoBounds != null && videoBounds.width() > 0 && videoBounds.height() > 0) {
                // Calculate scale from video bounds on screen to actual video resolution
                float scaleX = sourceVideoResolution.x / videoBounds.width();
                float scaleY = sourceVideoResolution.y / videoBounds.height();

                // Calculate crop rect in actual video pixel coordinates
                actualCropLeft = (cropRect.left - videoBounds.left) * scaleX;
                actualCropTop = (cropRect.top - videoBounds.top) * scaleY;
                actualCropWidth = cropRect.width() * scaleX;
                actualCropHeight = cropRect.height() * scaleY;
            }
        }

        Log.wtf("ChangeRatioChooser", "cropParams: offset=(" + cropOffsetX + "," + cropOffsetY + "), scale=" + cropScale);
        Log.wtf("ChangeRatioChooser", "actualCrop: left=" + actualCropLeft + ", top=" + actualCropTop + ", width=" + actualCropWidth + ", height=" + actualCropHeight);

        // The task gets the source file, durationMs for both duration arguments, the source
        // resolution and info, the target ratio, and both forms of the crop.
        return new ChangeRatioTask(this, new File(sourceVideoPath), durationMs, durationMs, 
            sourceVideoResolution, sourceVideoInfo, targetResolution, cropOffsetX, cropOffsetY, cropScale, 
            actualCropLeft, actualCropTop, actualCropWidth, actualCropHeight);
    }

    @Override
    public final void loadBanner()
    {
        // The banner is requested only when the container exists and the key is non-empty; the
        // superclass loadBanner is called in every case.
        if(admobBannerContainer != null) {
            if(!TextUtils.isEmpty(BANNER_KEY)) {
                initBannerAd(BANNER_KEY, AdSize.BANNER, admobBannerContainer, true);
            }
        }
        super.loadBanner();
    }

    public final void updateAspectRatio() {
        // Does nothing until the container exists and an option is selected.
        if(ratioContainer == null || selectedOption == null) {
            return;
        }
        float ratio = selectedOption.getRatio(sourceVideoResolution);
        // A ratio of zero or less would be invalid for the container, so it falls back to square
        // (1.0).
        if(ratio <= 0) {
            ratio = 1f;
        }
        ratioContainer.setAspectRatio(ratio);

        // The crop overlay is recomputed after every ratio change, because the container's shape
        // and the crop shape both depend on the selected option.
        updateCropOverlay();
    }

    public final void updateCropOverlay() {
        // All four views and a selection are needed; without any of them the overlay keeps its
        // current state.
        if(cropOverlay == null || ratioContainer == null || selectedOption == null || videoPreviewFrame == null) {
            Log.wtf("ChangeRatioChooser", "updateCropOverlay: early return - null check failed");
            return;
        }

        // Get the preview frame dimensions
        int frameWidth = videoPreviewFrame.getWidth();
        int frameHeight = videoPreviewFrame.getHeight();

        Log.wtf("ChangeRatioChooser", "updateCropOverlay: frameWidth=" + frameWidth + ", frameHeight=" + frameHeight);

        // Before layout the frame reports zero size, and any bounds computed from that would be
        // empty, so the method waits for a later call.
        if(frameWidth <= 0 || frameHeight <= 0) {
            Log.wtf("ChangeRatioChooser", "updateCropOverlay: invalid frame dimensions");
            return;
        }

        // Calculate video bounds within the frame based on actual video resolution
        RectF videoRect = new RectF();

        float videoResolutionRatio;
        // Source aspect ratio as width over height, or square when the resolution is unknown or
        // has zero height.
        if (sourceVideoResolution != null && sourceVideoResolution.y > 0) {
            videoResolutionRatio = (float) sourceVideoResolution.x / sourceVideoResolution.y;
        } else {
            videoResolutionRatio = 1.0f;
        }
        
        Log.wtf("ChangeRatioChooser", "updateCropOverlay: sourceVideoResolution=" + (sourceVideoResolution != null ? sourceVideoResolution.x + "x" + sourceVideoResolution.y : "null") + ", sourceRatio=" + videoResolutionRatio);

        // Get the actual position of ratioContainer relative to videoPreviewFrame
        int containerWidth = ratioContainer.getWidth();
        int containerHeight = ratioContainer.getHeight();
        int containerLeft = ratioContainer.getLeft();
        int containerTop = ratioContainer.getTop();

        // Calculate position relative to videoPreviewFrame
        int[] locationContainer = new int[2];
        ratioContainer.getLocationInWindow(locationContainer);
        int[] locationFrame = new int[2];
        videoPreviewFrame.getLocationInWindow(locationFrame);
        int relativeLeft = locationContainer[0] - locationFrame[0];
        int relativeTop = locationContainer[1] - locationFrame[1];

        Log.wtf("ChangeRatioChooser", "updateCropOverlay: ratioContainer bounds: left=" + relativeLeft + ", top=" + relativeTop + ", width=" + containerWidth + ", height=" + containerHeight);
        Log.wtf("ChangeRatioChooser", "updateCropOverlay: frameRatio=" + (float) frameWidth / frameHeight + ", sourceRatio=" + videoResolutionRatio);

        // Video rect is limited by both container bounds AND actual video resolution
        // The video displays at its source resolution ratio
        float videoLeft, videoTop, videoWidth, videoHeight;

        // Fits the source ratio inside the container: with a 1080x600 container and a 1920x1080
        // source, 1.8 > 1.778, so the video is 1066.67x600, moved right by (1080 - 1066.67) / 2 =
        // 6.67.
        if(containerWidth / (float) containerHeight > videoResolutionRatio) {
            // Container is wider than video - limit by container height, constrain width to video ratio
            videoLeft = relativeLeft + (containerWidth - (containerHeight * videoResolutionRatio)) / 2f;
            videoTop = relativeTop;
            videoWidth = containerHeight * videoResolutionRatio;
            videoHeight = containerHeight;
            Log.wtf("ChangeRatioChooser", "updateCropOverlay: Container wider - using full height");
        } else {
            // Container is taller than video - limit by container width, constrain height to video ratio
            videoLeft = relativeLeft;
            videoTop = relativeTop + (containerHeight - (containerWidth / videoResolutionRatio)) / 2f;
            videoWidth = containerWidth;
            videoHeight = containerWidth / videoResolutionRatio;
            Log.wtf("ChangeRatioChooser", "updateCropOverlay: Container taller - using full width");
        }

        Log.wtf("ChangeRatioChooser", "updateCropOverlay: Calculated video bounds: left=" + videoLeft + ", top=" + videoTop + ", width=" + videoWidth + ", height=" + videoHeight);
        videoRect.set(videoLeft, videoTop, videoLeft + videoWidth, videoTop + videoHeight);

        // Get target aspect ratio from selected option
        float targetRatio = selectedOption.getRatio(sourceVideoResolution);
        // Same guard as in updateAspectRatio, so the crop math below never divides by zero or uses
        // a negative ratio.
        if (targetRatio <= 0) {
            targetRatio = 1f;
        }

        Log.wtf("ChangeRatioChooser", "updateCropOverlay: targetRatio=" + targetRatio + ", selectedOption=" + (selectedOption != null ? selectedOption.label : "null"));

        // Set video bounds first (allows crop to be anywhere within this area)
        if (cropOverlay.videoBounds == null) {
            cropOverlay.videoBounds = new RectF();
        }
        cropOverlay.videoBounds.set(videoRect.left, videoRect.top, videoRect.right, videoRect.bottom);
        Log.wtf("CropOverlayView", "setVideoBounds: left=" + videoRect.left + ", top=" + videoRect.top + ", right=" + videoRect.right + ", bottom=" + videoRect.bottom);
        Log.wtf("CropOverlayView", "setVideoBounds: width=" + cropOverlay.videoBounds.width() + ", height=" + cropOverlay.videoBounds.height());
        // An existing crop rect is constrained as soon as the new bounds are set, so a rect from
        // an earlier layout or ratio never sits outside the current video area.
        if (cropOverlay.cropRect != null) {
            // Keep an existing crop rect inside the new bounds
            Log.wtf("CropOverlayView", "setVideoBounds: cropRect before constraint: " + cropOverlay.cropRect);
            cropOverlay.constrainCropRect();
            Log.wtf("CropOverlayView", "setVideoBounds: cropRect after constraint: " + cropOverlay.cropRect);
            cropOverlay.invalidate();
        }

        // Set the aspect ratio constraint on the overlay
        // but don't override manually adjusted crop rect
        cropOverlay.setAspectRatio(targetRatio);

        // Computes the largest crop of the target ratio that fits the video: full height if its
        // width fits, else full width.
        if(!cropManuallySet) {
            // Calculate initial crop size based on target ratio
            // Crop size is limited by video bounds, maintaining target aspect ratio
            float videoRatio = videoWidth / (float) videoHeight;
            float cropWidth;
            float cropHeight;

            Log.wtf("ChangeRatioChooser", "updateCropOverlay: videoRatio=" + videoRatio + ", targetRatio=" + targetRatio);

            // try to fit crop in video
            cropWidth = videoHeight * targetRatio;
            cropHeight = videoWidth / targetRatio;

            // If height limited (crop height = video height)
            if(cropWidth <= videoWidth) {
                cropWidth = cropWidth;
                cropHeight = videoHeight;
                Log.wtf("ChangeRatioChooser", "updateCropOverlay: Height limited - cropWidth=" + cropWidth + ", cropHeight=" + cropHeight);
            } else {
                // Width limited (crop width = video width)
                cropWidth = videoWidth;
                cropHeight = cropHeight;
                Log.wtf("ChangeRatioChooser", "updateCropOverlay: Width limited - cropWidth=" + cropWidth + ", cropHeight=" + cropHeight);
            }

            // Clamp crop size to video size
            if(cropWidth > videoWidth) {
                cropWidth = videoWidth;
                Log.wtf("ChangeRatioChooser", "updateCropOverlay: Clamped width to videoWidth");
            }
            if(cropHeight > videoHeight) {
                cropHeight = videoHeight;
                Log.wtf("ChangeRatioChooser", "updateCropOverlay: Clamped height to videoHeight");
            }

            Log.wtf("ChangeRatioChooser", "updateCropOverlay: Final crop size: width=" + cropWidth + ", height=" + cropHeight);

            // Center the crop rect within video bounds
            float cropLeft = videoLeft + (videoWidth - cropWidth) / 2f;
            float cropTop = videoTop + (videoHeight - cropHeight) / 2f;

            // Ensure crop is within bounds
            cropLeft = Math.max(videoLeft, Math.min(videoRect.right - cropWidth, cropLeft));
            cropTop = Math.max(videoTop, Math.min(videoRect.bottom - cropHeight, cropTop));

            float cropRight = cropLeft + cropWidth;
            float cropBottom = cropTop + cropHeight;

            Log.wtf("ChangeRatioChooser", "updateCropOverlay: Final crop position: left=" + cropLeft + ", top=" + cropTop + ", right=" + cropRight + ", bottom=" + cropBottom);
            
            // Check if crop fits in video bounds
            Log.wtf("ChangeRatioChooser", "updateCropOverlay: Crop fits in video? left=" + (cropLeft >= videoLeft) + ", right=" + (cropRight <= videoRect.right) + 
                    ", top=" + (cropTop >= videoTop) + ", bottom=" + (cropBottom <= videoRect.bottom));
            
            // Check crop size vs video size
            Log.wtf("ChangeRatioChooser", "updateCropOverlay: Crop size vs video size? width=" + (cropWidth <= videoWidth) + ", height=" + (cropHeight <= videoHeight));

            // Set initial crop rect (will be adjusted when user drags)
            if (cropOverlay.cropRect == null) {
                cropOverlay.cropRect = new RectF();
            }
            cropOverlay.cropRect.set(cropLeft, cropTop, cropRight, cropBottom);
            Log.wtf("CropOverlayView", "setCropRect: left=" + cropLeft + ", top=" + cropTop + ", right=" + cropRight + ", bottom=" + cropBottom);
            Log.wtf("CropOverlayView", "setCropRect: width=" + cropOverlay.cropRect.width() + ", height=" + cropOverlay.cropRect.height());
            if (cropOverlay.videoBounds != null) {
                Log.wtf("CropOverlayView", "setCropRect: videoBounds=" + cropOverlay.videoBounds);
                Log.wtf("CropOverlayView", "setCropRect: cropRect fits in bounds? left=" + (cropOverlay.cropRect.left >= cropOverlay.videoBounds.left)
                        + ", right=" + (cropOverlay.cropRect.right <= cropOverlay.videoBounds.right)
                        + ", top=" + (cropOverlay.cropRect.top >= cropOverlay.videoBounds.top)
                        + ", bottom=" + (cropOverlay.cropRect.bottom <= cropOverlay.videoBounds.bottom));
            }
            // After constraining, the stored aspect ratio is taken from the final rect rather than
            // from targetRatio, so it matches what the overlay actually shows; a zero-sized rect
            // leaves the previous value.
            if (cropOverlay.videoBounds != null) {
                cropOverlay.constrainCropRect();
                Log.wtf("CropOverlayView", "setCropRect: after constraint: " + cropOverlay.cropRect);
            }
            if (cropOverlay.cropRect.width() > 0 && cropOverlay.cropRect.height() > 0) {
                cropOverlay.cropAspectRatio = cropOverlay.cropRect.width() / cropOverlay.cropRect.height();
            }
            cropOverlay.invalidate();
        } else {
            Log.wtf("ChangeRatioChooser", "updateCropOverlay: cropManuallySet=true, skipping initial crop");
        }
    }

    public final void showErrorDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Error");
        builder.setMessage(message);
        
        // The OK button's listener is built with this activity; closing the dialog by other means
        // skips it.
        builder.setPositiveButton("OK", new ErrorDismissListener(this, 0));
        
        builder.show();
    }

    /**
     * Builds the custom size dialog from code: a vertical layout with labelled width and height
     * fields; padding and spacer height are raw pixels, not dp.
     */
    public final void showCustomSizeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Custom Size");
        builder.setMessage("Enter dimensions in pixels (minimum 50x50)");

        LinearLayout inputLayout = new LinearLayout(this);
        inputLayout.setOrientation(LinearLayout.VERTICAL);
        inputLayout.setPadding(50, 40, 50, 10);

        // Width input
        TextView widthLabel = new TextView(this);
        widthLabel.setText("Width (px):");
        widthLabel.setTextSize(16);
        inputLayout.addView(widthLabel);

        final EditText widthInput = new EditText(this);
        // TYPE_CLASS_NUMBER without sign or decimal flags limits the keyboard to whole digits.
        widthInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        widthInput.setHint("e.g. 1920");
        widthInput.setGravity(Gravity.CENTER);
        inputLayout.addView(widthInput);

        // Add some spacing
        View spacer = new View(this);
        LinearLayout.LayoutParams spacerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 30);
        spacer.setLayoutParams(spacerParams);
        inputLayout.addView(spacer);

        // Height input
        TextView heightLabel = new TextView(this);
        heightLabel.setText("Height (px):");
        heightLabel.setTextSize(16);
        inputLayout.addView(heightLabel);

        final EditText heightInput = new EditText(this);
        heightInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        heightInput.setHint("e.g. 1080");
        heightInput.setGravity(Gravity.CENTER);
        inputLayout.addView(heightInput);

        builder.setView(inputLayout);

        // Both fields are handed to the confirm listener, which reads them only when OK is
        // pressed; nothing here checks the stated 50x50 minimum.
        builder.setPositiveButton("OK", new CustomSizeConfirmListener(this, widthInput, heightInput));

        builder.setNegativeButton("Cancel", new DialogDismissListener(0));

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Used for every chip: the selected drawable with white text or the normal drawable with black
     * text, and caps turned off so labels show as written.
     */
    public final void styleChip(TextView chip, boolean selected) {
        chip.setBackgroundResource(selected ? R.drawable.change_ratio_chip_selected
            : R.drawable.change_ratio_chip);
        chip.setTextColor(getResources().getColor(selected ? android.R.color.white : android.R.color.black));
        chip.setAllCaps(false);
    }
}
