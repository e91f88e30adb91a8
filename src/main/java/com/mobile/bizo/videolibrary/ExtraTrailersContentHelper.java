/*
 * Turns the trailer entries that the trailers config stored in shared preferences into
 * ExtraTrailer objects. It can narrow them to the current language and pick a random one whose
 * video file is on disk. The call chain is pickExistingTrailer, then getCurrentLanguageTrailers,
 * then loadTrailers. Downloading runs as the ExtraTrailersDownloadingService worker under a fixed
 * work name.
 */
package com.mobile.bizo.videolibrary;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import com.mobile.bizo.common.ConfigDataManager;
import com.mobile.bizo.common.LocaleHelper;
import com.mobile.bizo.common.Log;
import com.mobile.bizo.content.ContentHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ExtraTrailersContentHelper extends ContentHelper {

  /**
   * Map keys read from each stored entry; an absent key gives a null field on the trailer.
   */
  public static final String KEY_NAME = "name";
  public static final String KEY_LANG = "lang";
  public static final String KEY_VIDEO = "video";
  public static final String KEY_VIDEO_FILEPATH = "video_filepath";

  public ExtraTrailersContentHelper(int jobId) {
    super(jobId, new ExtraTrailersManagerFactory());
  }

  public ExtraTrailersContentHelper(Parcel in) {
    super(in);
  }

  @Override
  protected String getWorkName() {
    return "ExtraTrailersContentHelper";
  }

  @Override
  protected Class<? extends androidx.work.ListenableWorker> getDownloadingServiceClass() {
    return ExtraTrailersDownloadingService.class;
  }

  public List<ExtraTrailer> getCurrentLanguageTrailers(Application application) {
    List<ExtraTrailer> allTrailers = loadTrailers(application);
    String currentLang = LocaleHelper.getCurrentLanguage();
    List<ExtraTrailer> currentLangTrailers = new ArrayList<>();

    for (ExtraTrailer trailer : allTrailers) {
      // The match ignores case. A trailer whose lang is null never matches, because
      // equalsIgnoreCase returns false for null.
      if (currentLang.equalsIgnoreCase(trailer.getLang())) {
        currentLangTrailers.add(trailer);
      }
    }

    return currentLangTrailers;
  }

  public List<ExtraTrailer> loadTrailers(Application application) {
    ConfigDataManager configDataManager = getDataManager(application);
    List<ExtraTrailer> trailers = new ArrayList<>();
    List<Map<String, String>> videos = configDataManager.fromSharedPreferences();
    for (Map<String, String> videoData : videos) {
      // An entry that fails to build is logged and skipped, so the remaining entries still load.
      try {
        String name = videoData.get(KEY_NAME);
        String lang = videoData.get(KEY_LANG);
        String mp4Url = videoData.get(KEY_VIDEO);
        String mp4File = videoData.get(KEY_VIDEO_FILEPATH);

        trailers.add(new ExtraTrailer(name, lang, mp4Url, mp4File));
      } catch (Throwable t) {
        Log.e("ExtraTrailersContentHelper", "Failed to create downloaded extra trailers data", t);
      }
    }

    return trailers;
  }

  public static final Parcelable.Creator<ExtraTrailersContentHelper> CREATOR = new Parcelable.Creator<ExtraTrailersContentHelper>() {
    @Override public ExtraTrailersContentHelper createFromParcel(Parcel in) {
      return new ExtraTrailersContentHelper(in);
    }

    @Override public ExtraTrailersContentHelper[] newArray(int size) {
      return new ExtraTrailersContentHelper[size];
    }
  };

  public ExtraTrailer pickExistingTrailer(Application application) {
    List<ExtraTrailer> trailers = getCurrentLanguageTrailers(application);
    // Shuffles a freshly built list, so repeated calls can return different trailers.
    Collections.shuffle(trailers);

    for (ExtraTrailer trailer : trailers) {
      // Skips trailers with no file path or a missing file; the method returns null when none
      // qualify.
      if (trailer.getVideoFilepath() != null && new File(trailer.getVideoFilepath()).exists()) {
        return trailer;
      }
    }

    return null;
  }
}
