/*
 * Hands ContentHelper the examples ConfigDataManager held by the application; the cast requires
 * the Application to be a VideoLibraryApp.
 */
package com.mobile.bizo.videolibrary;

import android.app.Application;

import com.mobile.bizo.common.ConfigDataManager;
import com.mobile.bizo.content.IContentDataManagerFactory;

public class ExampleVideosManagerFactory implements IContentDataManagerFactory {
  private static final long serialVersionUID = 1L;

  @Override
  public ConfigDataManager createDataManager(Application application) {
    VideoLibraryApp videoLibraryApp = (VideoLibraryApp) application;
    ConfigDataManager m = videoLibraryApp.getExamplesConfig();
    return m;
  }
}
