package unnamed;

import android.graphics.Point;
import android.util.Log;

import com.mobile.bizo.videolibrary.ChangeRatioFrameChooser;
import com.mobile.bizo.videolibrary.EditorTask;

import java.io.File;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Task to change video aspect ratio by showing a portion of the original frame.
 * 
 * The crop area defines where to "cut" in the original frame. The selected area
 * is cropped and scaled to the output frame size; if the crop area is larger than
 * the source, the source is scaled to fit instead.
 */
public final class ChangeRatioTask extends BaseEditorTask {
  
  /**
   * Width and height here only give the output aspect ratio used by computeOutputSize; a null or
   * non-positive value falls back to the source ratio.
   */
  public final Point targetRatio;
  public final float cropOffsetX;
  public final float cropOffsetY;
  public final float cropScale;
  /**
   * Crop rectangle in source pixels; it is used only when both actualCropWidth and
   * actualCropHeight are positive, otherwise the offsets and cropScale drive the crop.
   */
  public final float actualCropLeft;
  public final float actualCropTop;
  public final float actualCropWidth;
  public final float actualCropHeight;
  
  public ChangeRatioTask(
      ChangeRatioFrameChooser chooser,
      File sourceFile, int endTimeMs, int durationMs, Point sourceVideoResolution, int videoOrientation,
      Point targetRatio,
      float cropOffsetX, float cropOffsetY, float cropScale,
      float actualCropLeft, float actualCropTop, float actualCropWidth, float actualCropHeight) {
    // The task always starts at 0; each part's start time is passed in later through extractPart.
    super(chooser, sourceFile, 0, endTimeMs, durationMs, sourceVideoResolution, videoOrientation, 
        false, FilterType.NONE, true,
        null);
    
    // Debug: Verify constructor was called
    Log.wtf("ChangeRatioTask", "!!! CONSTRUCTOR CALLED !!!");
    Log.wtf("ChangeRatioTask", "startTimeMs=" + 0 + ", endTimeMs=" + endTimeMs + ", durationMs=" + durationMs);
    Log.wtf("ChangeRatioTask", "sourceVideoResolution=" + sourceVideoResolution);
    Log.wtf("ChangeRatioTask", "targetRatio=" + targetRatio);
    Log.wtf("ChangeRatioTask", "cropOffset=(" + cropOffsetX + "," + cropOffsetY + "), scale=" + cropScale);
    Log.wtf("ChangeRatioTask", "actualCrop: left=" + actualCropLeft + ", top=" + actualCropTop + ", width=" + actualCropWidth + ", height=" + actualCropHeight);
    
    // Store crop parameters
    this.targetRatio = targetRatio;
    this.cropOffsetX = cropOffsetX;
    this.cropOffsetY = cropOffsetY;
    this.cropScale = cropScale;
    this.actualCropLeft = actualCropLeft;
    this.actualCropTop = actualCropTop;
    this.actualCropWidth = actualCropWidth;
    this.actualCropHeight = actualCropHeight;
  }
  
  // Helper functions for even number handling: round down to an even value
  public static int toEvenMinTwo(int value) {
    // Rounds down to an even value of at least 2, e.g. 7 -> 6, 8 -> 8, 1 -> 2, and any value below
    // 2 -> 2.
    if (value % 2 == 0) {
      return Math.max(2, value);
    }
    return Math.max(2, value - 1);
  }
  
  public static int toEvenFloor(int value) {
    // Rounds odd values down by one with no lower bound, e.g. 7 -> 6, 8 -> 8, -3 -> -4.
    if (value % 2 == 0) {
      return value;
    }
    return value - 1;
  }
  
  @Override
  public final long estimateSize(float durationSec) {
    // Estimate output size for change ratio task from the current bitrate plus 200 kbps
    // CALCULATION: fileSizeBytes = (bitrateKbps * 1024 * durationSec) / 8, with a 15% margin
    int currentBitrateKbps = getBitrate();
    // Example: 1000 kbps over 10 s gives 10 * 1200 * 1024 / 8 = 1,536,000 bytes, and 1,766,400
    // after the margin.
    long bytes = (long) (durationSec * (currentBitrateKbps + 200) * 1024f / 8f);
    return (long) (bytes * 1.15f);
  }
  
  @Override
  public final void dumpPart(
      int videoPart,
      float startTime,
      float frameDuration,
      float allTimeToJoin,
      float allAudioTimeToJoin,
      Point frameSize,
      float startTimeMultiplier
  ) {
    // The start time and the duration are both scaled, so a part keeps its position relative to
    // the stretched timeline.
    startTime *= startTimeMultiplier;
    frameDuration *= startTimeMultiplier;
    
    // Add small overhead to frameDuration
    final float durationOverhead = 0.08f; // ~2 frames at 25 FPS
    // The padded duration is the value that is logged, passed to -t and used for progress.
    frameDuration += durationOverhead;
    
    debugLogger.addValue(frameDuration, prefixed("allTimeToJoin" + videoPart));
    
    final String videoPath = batchOutputPath(videoPart, 0);
    
    // Log build version for debugging
    Log.wtf("ChangeRatioTask_V2", "BUILD_VERSION_20251219_1045 EXECUTING!!!");
    
    // frameSize is used as the output resolution
    TaggedFlag vfTf = null;
    boolean needsPadding = false;
    
    // Every path below sets vfTf, so it is never null when read after this block.
    if (frameSize != null && frameSize.x > 0 && frameSize.y > 0) {
      // Source dimensions: the override size if set, otherwise frameSize
      int srcW = sourceSize != null ? sourceSize.x : frameSize.x;
      int srcH = sourceSize != null ? sourceSize.y : frameSize.y;
      
      if (srcW > 0 && srcH > 0) {
        float srcRatio = (float) srcW / srcH;
        // This local float shadows the Point field targetRatio; inside this block the name means
        // the output frame's ratio.
        float targetRatio = (float) frameSize.x / frameSize.y;
        
        if (targetRatio <= 0 || Float.isInfinite(targetRatio) || Float.isNaN(targetRatio)) {
          Log.e("ChangeRatioTask", "buildCoverFilter ERROR: invalid targetRatio=" + targetRatio);
          // Fallback: just scale to frameSize
          String filter = String.format(Locale.US, "scale=%d:%d", frameSize.x, frameSize.y);
          vfTf = new TaggedFlag(filter, false);
        } else {
          // Debug logging for crop calculation
          Log.e("ChangeRatioTask", "buildCoverFilter: srcW=" + srcW + ", srcH=" + srcH + ", srcRatio=" + srcRatio);
          Log.e("ChangeRatioTask", "buildCoverFilter: targetW=" + frameSize.x + ", targetH=" + frameSize.y + ", targetRatio=" + targetRatio);
          Log.e("ChangeRatioTask", "buildCoverFilter: cropOffsetX=" + cropOffsetX + ", cropOffsetY=" + cropOffsetY + ", cropScale=" + cropScale);
          Log.e("ChangeRatioTask", "buildCoverFilter: actualCrop: left=" + actualCropLeft + ", top=" + actualCropTop + ", width=" + actualCropWidth + ", height=" + actualCropHeight);
          
          // Calculate desired crop size in source dimensions
          // Crop area defines where to "cut" in the original frame
          
          int desiredCropW, desiredCropH;
          // Use actual crop dimensions if available (they represent the user's selection)
          final boolean useActualCrop = actualCropWidth > 0 && actualCropHeight > 0;
          
          if (useActualCrop) {
            // Use actual crop dimensions (the selection rectangle dimensions)
            desiredCropW = Math.round(actualCropWidth);
            desiredCropH = Math.round(actualCropHeight);
            Log.e("ChangeRatioTask", "Using actual crop rectangle: " + desiredCropW + "x" + desiredCropH);
          } else {
            // Fallback: Calculate crop size based on target ratio
            desiredCropW = Math.round(srcH * targetRatio);
            desiredCropH = Math.round(srcW / targetRatio);
            
            if (desiredCropW > srcW) {
              // Width constraint: use full source width, calculate height from ratio
              desiredCropW = srcW;
              desiredCropH = Math.round(srcW / targetRatio);
            } else {
              // Height constraint: use full source height, calculate width from ratio
              desiredCropW = Math.round(srcH * targetRatio);
              desiredCropH = srcH;
            }
            
            // Apply cropScale if specified (cropScale < 1.0 means smaller crop area)
            if (cropScale > 0 && cropScale != 1.0f) {
              desiredCropW = Math.round(desiredCropW * cropScale);
              desiredCropH = Math.round(desiredCropH * cropScale);
            }
            Log.e("ChangeRatioTask", "Using calculated crop (fallback): " + desiredCropW + "x" + desiredCropH);
          }
          
          // Check if crop area needs padding (is larger than source)
          needsPadding = desiredCropW > srcW || desiredCropH > srcH;
          Log.e("ChangeRatioTask", "needsPadding=" + needsPadding);
          Log.e("ChangeRatioTask", "  desiredCropW=" + desiredCropW + " > srcW=" + srcW + "? " + (desiredCropW > srcW));
          Log.e("ChangeRatioTask", "  desiredCropH=" + desiredCropH + " > srcH=" + srcH + "? " + (desiredCropH > srcH));
          
          if (needsPadding) {
            // Crop area is larger than source - scale source to fit frameSize
            Log.e("ChangeRatioTask", "Crop area larger than source - using scale + pad");
            
            // Scale that fits the source within frameSize
            float cropScaleX = (float) frameSize.x / srcW;
            float cropScaleY = (float) frameSize.y / srcH;
            float baseScale = Math.min(cropScaleX, cropScaleY);
            
            // Apply crop scale
            float finalScale = baseScale * cropScale;
            
            // Calculate scaled dimensions
            int scaledW = toEvenMinTwo(Math.round(srcW * finalScale));
            int scaledH = toEvenMinTwo(Math.round(srcH * finalScale));
            
            // Keep scaled dimensions within frameSize
            if (scaledW > frameSize.x) {
              scaledW = toEvenMinTwo(frameSize.x);
              scaledH = toEvenMinTwo(Math.round(scaledW / srcRatio));
            }
            if (scaledH > frameSize.y) {
              scaledH = toEvenMinTwo(frameSize.y);
              scaledW = toEvenMinTwo(Math.round(scaledH * srcRatio));
            }
            
            Log.e("ChangeRatioTask", "Padding mode scaling:");
            Log.e("ChangeRatioTask", "  baseScale=" + baseScale + ", cropScalePercent=" + cropScale + ", finalScale=" + finalScale);
            Log.e("ChangeRatioTask", "  scaledW=" + scaledW + ", scaledH=" + scaledH + " (target: " + frameSize.x + "x" + frameSize.y + ")");
            
            // Scale to the fitted size, then pad centered to the exact frameSize
            String filter = String.format(Locale.US, 
                "scale=%d:%d,pad=%d:%d:(ow-iw)/2:(oh-ih)/2",
                scaledW, scaledH, frameSize.x, frameSize.y);
            
            Log.e("ChangeRatioTask", "buildCoverFilter: FINAL filter (padding mode)=" + filter);
            Log.e("ChangeRatioTask", "NOTE: Scale fits with aspect ratio, pad sets exact output size");
            
            // Pass frameSize as outputRes
            Log.e("ChangeRatioTask", "NOTE: Passing frameSize as outputRes to ensure output resolution is " + frameSize.x + "x" + frameSize.y);
            Log.e("ChangeRatioTask", String.format(Locale.US, 
                "NOTE: FFmpegManager will add scale=%d:%d, before our filter", 
                frameSize.x, frameSize.y));
            
            // An enabled flag makes frameSize the output resolution, which later adds -s.
            vfTf = new TaggedFlag(filter, true); // true = use frameSize as outputRes
          } else {
            // Crop area fits in source - use crop
            Log.e("ChangeRatioTask", "Crop area fits in source - using crop");
            
            // Calculate crop size and position in source dimensions
            int cropW, cropH, cropX, cropY;
            if (useActualCrop) {
              // Use actual crop dimensions, but ensure they don't exceed source dimensions
              cropW = Math.min(Math.round(actualCropWidth), srcW);
              cropH = Math.min(Math.round(actualCropHeight), srcH);
              // Use actual crop position
              cropX = Math.round(actualCropLeft);
              cropY = Math.round(actualCropTop);
              Log.e("ChangeRatioTask", "Using actual crop rectangle position and size");
              Log.e("ChangeRatioTask", "  actualCropWidth=" + actualCropWidth + " -> cropW=" + cropW);
              Log.e("ChangeRatioTask", "  actualCropHeight=" + actualCropHeight + " -> cropH=" + cropH);
              Log.e("ChangeRatioTask", "  actualCropLeft=" + actualCropLeft + " -> cropX=" + cropX);
              Log.e("ChangeRatioTask", "  actualCropTop=" + actualCropTop + " -> cropY=" + cropY);
            } else {
              // Fallback: Use calculated crop size
              cropW = Math.min(desiredCropW, srcW);
              cropH = Math.min(desiredCropH, srcH);
              // Calculate crop position centered
              cropX = (srcW - cropW) / 2;
              cropY = (srcH - cropH) / 2;
              // Apply cropOffset if specified
              if (cropOffsetX != 0.0f || cropOffsetY != 0.0f) {
                // Offsets are fractions of the source size, e.g. 0.1 on 1920 adds 192, which moves
                // 420 to 612 before clamping.
                int offsetX = Math.round(cropOffsetX * srcW);
                int offsetY = Math.round(cropOffsetY * srcH);
                cropX += offsetX;
                cropY += offsetY;
              }
              Log.e("ChangeRatioTask", "Using calculated crop position (fallback)");
            }
            
            // Ensure even dimensions
            cropW = toEvenMinTwo(cropW);
            cropH = toEvenMinTwo(cropH);
            
            Log.e("ChangeRatioTask", "Crop calculation:");
            Log.e("ChangeRatioTask", "  cropW=" + cropW + ", cropH=" + cropH);
            Log.e("ChangeRatioTask", "  cropX=" + cropX + ", cropY=" + cropY + " (before clamping)");
            
            // Clamp crop position to valid range
            int maxCropX = srcW - cropW;
            int maxCropY = srcH - cropH;
            cropX = Math.max(0, Math.min(cropX, maxCropX));
            cropY = Math.max(0, Math.min(cropY, maxCropY));
            
            // Enforce even values again after clamping
            cropX = toEvenFloor(cropX);
            cropY = toEvenFloor(cropY);
            
            // Ensure crop doesn't exceed source after clamping (with even constraint)
            if (cropX > maxCropX) {
              cropX = toEvenFloor(maxCropX);
            }
            if (cropY > maxCropY) {
              cropY = toEvenFloor(maxCropY);
            }
            
            // Recalculate crop size if position was clamped (ensure we don't exceed source, keep even)
            if (cropX + cropW > srcW) {
              cropW = toEvenMinTwo(srcW - cropX);
            }
            if (cropY + cropH > srcH) {
              cropH = toEvenMinTwo(srcH - cropY);
            }
            
            // Final validation - ensure all values are valid AND even
            if (cropW > 0 && cropH > 0 && 
                cropX >= 0 && cropY >= 0 &&
                cropX + cropW <= srcW && cropY + cropH <= srcH &&
                frameSize.x > 0 && frameSize.y > 0) {
              
              // Double-check even values with modulo (ensure % 2 == 0)
              if (cropX % 2 != 0) {
                cropX = toEvenFloor(cropX);
                if (cropX + cropW > srcW) {
                  cropW = toEvenMinTwo(srcW - cropX);
                }
              }
              if (cropY % 2 != 0) {
                cropY = toEvenFloor(cropY);
                if (cropY + cropH > srcH) {
                  cropH = toEvenMinTwo(srcH - cropY);
                }
              }
              
              Log.e("ChangeRatioTask", "Final validated values:");
              Log.e("ChangeRatioTask", "  cropW=" + cropW + " (even: " + (cropW % 2 == 0) + ")");
              Log.e("ChangeRatioTask", "  cropH=" + cropH + " (even: " + (cropH % 2 == 0) + ")");
              Log.e("ChangeRatioTask", "  cropX=" + cropX + " (even: " + (cropX % 2 == 0) + ")");
              Log.e("ChangeRatioTask", "  cropY=" + cropY + " (even: " + (cropY % 2 == 0) + ")");
              
              // Format: crop=width:height:x:y,scale=target_width:target_height
              String filter = String.format(Locale.US, 
                  "crop=%d:%d:%d:%d,scale=%d:%d",
                  cropW, cropH, cropX, cropY, frameSize.x, frameSize.y);
              
              Log.e("ChangeRatioTask", "buildCoverFilter: FINAL filter (crop)=" + filter);
              Log.e("ChangeRatioTask", "NOTE: Passing frameSize as outputRes to ensure output resolution is " + frameSize.x + "x" + frameSize.y);
              Log.e("ChangeRatioTask", "NOTE: FFmpegManager will add -s parameter but NOT scale filter (since our filter includes scale=)");
              vfTf = new TaggedFlag(filter, true); // true = use frameSize as outputRes, but scale is already in filter
            } else {
              // Fallback: just scale to frameSize
              Log.e("ChangeRatioTask", "buildCoverFilter: INVALID VALUES!");
              Log.e("ChangeRatioTask", "  cropW=" + cropW + ", cropH=" + cropH);
              Log.e("ChangeRatioTask", "  cropX=" + cropX + ", cropY=" + cropY);
              Log.e("ChangeRatioTask", "  srcW=" + srcW + ", srcH=" + srcH);
              Log.e("ChangeRatioTask", "  targetW=" + frameSize.x + ", targetH=" + frameSize.y);
              String filter = String.format(Locale.US, "scale=%d:%d", frameSize.x, frameSize.y);
              vfTf = new TaggedFlag(filter, false);
            }
          }
        }
      } else {
        Log.e("ChangeRatioTask", "buildCoverFilter ERROR: invalid source dimensions: " + srcW + "x" + srcH);
        // Fallback: just scale to frameSize
        String filter = String.format(Locale.US, "scale=%d:%d", frameSize.x, frameSize.y);
        vfTf = new TaggedFlag(filter, false);
      }
    } else {
      Log.e("ChangeRatioTask", "buildCoverFilter ERROR: invalid frameSize=" + frameSize);
      // Fallback: use frameSize if valid, otherwise use default
      int fallbackW = frameSize != null ? frameSize.x : 1920;
      int fallbackH = frameSize != null ? frameSize.y : 1080;
      String filter = String.format(Locale.US, "scale=%d:%d", fallbackW, fallbackH);
      vfTf = new TaggedFlag(filter, false);
    }
    
    // Debug logging - VERY VISIBLE
    Log.wtf("ChangeRatioTask_V2", "========================================");
    Log.wtf("ChangeRatioTask_V2", "executeProcessingThread:");
    Log.wtf("ChangeRatioTask_V2", "  videoPart=" + videoPart);
    Log.wtf("ChangeRatioTask_V2", "  startTime=" + startTime);
    Log.wtf("ChangeRatioTask_V2", "  duration=" + frameDuration);
    Log.wtf("ChangeRatioTask_V2", "  frameSize=" + frameSize);
    final String vf = vfTf.text;
    Log.wtf("ChangeRatioTask_V2", "  filter=" + vf);
    Log.wtf("ChangeRatioTask_V2", "  useOutputRes=" + vfTf.enabled);
    Log.wtf("ChangeRatioTask_V2", "========================================");
    
    // Pass frameSize as outputRes if use_output_res is true
    Point outputResForFfmpeg = null;
    // outputRes is set only for the crop and fit filters; the plain scale fallbacks leave it null,
    // so no -s is added for them.
    if (vfTf.enabled) {
      outputResForFfmpeg = frameSize;
    }
    
    // Debug: Verify what we're passing to FFmpegManager
    Log.e("ChangeRatioTask", "Calling FFmpegManager.extractVideo with outputRes=" + outputResForFfmpeg + ", filter=" + vf);
    
    final String src = inputFile.getAbsolutePath();
    final String out = videoPath;
    final int outkbps = getBitrate();
    final float fps = 25f;
    
    final boolean isAutorotateSupported = FfmpegManager.checkAutorotateSupport(chooser);
    final ProgressCallback progressCb = createProgress(videoPart, frameDuration);
    
    // Build command
    final LinkedList<String> cmd = new LinkedList<>();
    cmd.add(FfmpegManager.getFfmpegFile(chooser).getAbsolutePath());
    cmd.add("-y");
    
    // Turn autorotate off where supported
    if (isAutorotateSupported) {
      cmd.add("-noautorotate");
    }
    
    // Reset display rotation to 0 where supported
    if (FfmpegManager.checkRotationSupport(chooser)) {
      cmd.add("-display_rotation:v:0");
      cmd.add("0");
    }
    
    // Use a specific input decoder if one is chosen for the source
    String av1Decoder = FfmpegManager.findAv1Decoder(inputFile.getAbsolutePath());
    if (av1Decoder != null) {
      cmd.add("-c:v");
      cmd.add(av1Decoder);
    }
    
    // -ss before -i seeks the input, and -t after -i limits the length of the output.
    cmd.add("-ss");
    cmd.add(FfmpegManager.formatFloat(startTime));
    cmd.add("-i");
    cmd.add(src);
    // The watermark for users without the full version is the second input, laid over the frame.
    final OverlayInfo overlay = watermark;
    if (overlay != null) {
      cmd.add("-i");
      cmd.add(overlay.path);
    }
    cmd.add("-t");
    cmd.add(FfmpegManager.formatFloat(frameDuration));
    
    // Build filters
    final StringBuilder filterSb = new StringBuilder();
    
    // Add scale filter if outputRes is provided (and not already in filters)
    final String filters = vf;
    
    boolean hasScaleInFilter = filters.contains("scale=");
    // Every filter built above contains "scale=", so this prefix is never added to them; the
    // output size then comes from -s alone.
    if (outputResForFfmpeg != null && !hasScaleInFilter) {
      filterSb.append(String.format(Locale.US, "scale=%d:%d,", outputResForFfmpeg.x, outputResForFfmpeg.y));
    }
    
    // Add custom filters (crop and/or scale filter from vf)
    if (filters.length() > 0) {
      filterSb.append(filters);
    } else {
      // No custom filters: remove the trailing comma
      if (filterSb.length() > 0) {
        filterSb.deleteCharAt(filterSb.length() - 1);
      }
    }
    
    if (overlay != null) {
      cmd.add("-filter_complex");
      cmd.add("[0:v]" + (filterSb.length() > 0 ? filterSb.toString() : "null") + "[base];[base][1:v]overlay=" + overlay.x + ":" + overlay.y);
    } else if (filterSb.length() > 0) {
      cmd.add("-vf");
      cmd.add(filterSb.toString());
    }
    
    // Clears the rotation tag on the output stream, so players do not rotate again the frames that
    // were decoded without autorotation.
    cmd.add("-metadata:s:v");
    cmd.add("rotate=0");
    
    // Use mpeg4 codec
    cmd.add("-c:v");
    cmd.add("mpeg4");
    
    // Add -s resolution if outputRes is provided
    if (outputResForFfmpeg != null) {
      cmd.add("-s");
      cmd.add(String.format(Locale.US, "%dx%d", 
          outputResForFfmpeg.x, outputResForFfmpeg.y));
    }
    
    cmd.add("-r");
    cmd.add(FfmpegManager.formatFloat(fps));
    cmd.add("-b:v");
    cmd.add(FfmpegManager.formatFloat(outkbps) + "k");
    cmd.add("-sws_flags");
    cmd.add("bilinear");
    // -an leaves each part as video only.
    cmd.add("-c:a");
    cmd.add("copy");
    cmd.add("-an");
    // -strict -2 lets ffmpeg use codecs marked experimental.
    cmd.add("-strict");
    cmd.add("-2");
    cmd.add(out);
    
    // Log full FFmpeg command for debugging - format for copying
    final StringBuilder cmdPretty = new StringBuilder();
    // Quoting is only for a copyable log line; cmd itself goes to runCommand as a list of separate
    // arguments.
    for (String arg : cmd) {
      if (cmdPretty.length() > 0) cmdPretty.append(" ");
      // Quote arguments that contain spaces or quotes
      if (arg.contains(" ") || arg.contains("\"")) {
        cmdPretty.append("\"");
        cmdPretty.append(arg.replace("\"", "\\\""));
        cmdPretty.append("\"");
      } else {
        cmdPretty.append(arg);
      }
    }
    Log.e("FFmpegCommand", "========================================");
    Log.e("FFmpegCommand", "Full FFmpeg command:");
    Log.e("FFmpegCommand", cmdPretty.toString());
    Log.e("FFmpegCommand", "========================================");
    Log.e("FFmpegCommand", "Parameters:");
    Log.e("FFmpegCommand", "  srcPath=" + src);
    Log.e("FFmpegCommand", "  outputPath=" + out);
    Log.e("FFmpegCommand", "  startTime=" + startTime);
    Log.e("FFmpegCommand", "  duration=" + frameDuration);
    Log.e("FFmpegCommand", "  outputRes=" + outputResForFfmpeg);
    Log.e("FFmpegCommand", "  filters=" + filters);
    Log.e("FFmpegCommand", "  filterSb=" + filterSb.toString());
    Log.e("FFmpegCommand", "  outputFps=" + fps);
    Log.e("FFmpegCommand", "  outputKbps=" + outkbps);
    Log.e("FFmpegCommand", "========================================");
    
    final FFmpegResult res = FfmpegManager.runCommand(
        chooser,
        cmd,
        progressCb,
        0L
    );
    final boolean isOk = res.result == ResultCode.SUCCESS;
    final float processingTimeSeconds = res.runningTime;
    final String meta = res.name;
    Log.e("time", "makeVideoTime=" + (1000f * processingTimeSeconds));
    Log.i("makeVideo", "makeVideoResult=" + res.result);
    debugLogger.addValue(res, "makeVideo" + videoPart + "_" + 0);
    // On failure the error is reported and recorded before the throw, which carries ffmpeg's exit
    // code; only a successful part is marked in completedParts.
    if (!isOk) {
      Log.e("makeVideo", "makeVideo error, log=" + meta);
      resultCode = 3;
      checkNoSpace(meta);
      
      handleExitCode9(res);
      
      throw new EditorTask.MakeVideoException(res.exitCode);
    } else {
      batchCounts.put(videoPart, 1);
    }
  }
  
  @Override
  public final void createOutputFiles() {
    // One suffix is shared, so the video and its image carry matching names.
    final String id = BaseEditorTask.timestamp();
    outputFile = new File(StorageUtils.getOutputDir(chooser), "rotatefx_ratio_" + id + ".mp4");
    thumbFile = new File(StorageUtils.getThumbsDir(chooser), "rotatefx_ratio_" + id + ".jpg");
  }
  
  @Override
  public final Point fitSize(Point src, Point max) {
    final Point rtSize = targetRatio;
    float ratio = 1f;
    // The ratio comes from targetRatio, then from the source, then 1; a non-positive result also
    // becomes 1. max must not be null.
    if (rtSize != null && rtSize.x > 0 && rtSize.y > 0) {
      ratio = rtSize.x / (float) rtSize.y;
    } else if (src != null && src.y != 0) {
      ratio = src.x / (float) src.y;
    }
    if (ratio <= 0) ratio = 1f;
    
    // Fills the full max width, then fits the height. Example: max 1920x1080 at 9:16 needs height
    // 3413, so the height is pinned to 1080 and the width becomes round(607.5) = 608, giving
    // 608x1080.
    int w = max.x;
    int h = Math.round(w / ratio);
    if (h > max.y) {
      h = max.y;
      w = Math.round(h * ratio);
    }
    
    // Ensure w and h are even
    w = toEvenMinTwo(w);
    h = toEvenMinTwo(h);
    
    return new Point(w, h);
  }
  
  @Override
  public final void computeWeights(float durationSec) {
    // For any positive durationSec the duration cancels out, leaving video at 0.85 and audio at
    // 0.15 of (1 - reservedShare).
    float videoByteFraction = 0.75f * 1.70f * durationSec;
    float audioByteFraction = 0.75f * 0.30f * durationSec;
    float otherByteFraction = 0f;
    
    float totalByteFraction = videoByteFraction + audioByteFraction + otherByteFraction;
    
    dumpWeight = 0;
    makeWeight = (videoByteFraction / totalByteFraction) * (1 - progressScale);
    reserveWeight = (otherByteFraction / totalByteFraction) * (1 - progressScale);
    audioWeight = (audioByteFraction / totalByteFraction) * (1 - progressScale);
  }
  
  @Override
  public final FFmpegResult concatCommand(File joinedVideo, File audioFile,
                                     File targetVideoFile, int targetWidth) {
    return FfmpegManager.concatWithAudio(chooser, joinedVideo, audioFile, false, targetVideoFile.getAbsolutePath(), null);
  }
  
  @Override
  public final File audioFile() {
    // Audio file named "audio.mp4" next to the default one
    File cacheVideoFile = super.audioFile();
    // The result is audio.mp4 in the same folder as the base audio file, so super.getAudioFile()
    // must return a file that has a parent directory.
    File cacheFolder = cacheVideoFile.getParentFile();
    return new File(cacheFolder, "audio.mp4");
  }
}
