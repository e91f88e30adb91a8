/*
 * Hands ContentHelper the trailers ConfigDataManager held by the application; the cast requires
 * the Application to be a VideoLibraryApp.
 */
package com.mobile.bizo.videolibrary;

import android.app.Application;

import com.mobile.bizo.common.ConfigDataManager;
import com.mobile.bizo.content.IContentDataManagerFactory;

import java.io.Serializable;

public class ExtraTrailersManagerFactory implements IContentDataManagerFactory, Serializable {

  private static final long serialVersionUID = 1L;

  @Override
  public ConfigDataManager createDataManager(Application application) {
    VideoLibraryApp videoLibraryApp = (VideoLibraryApp) application;
    ConfigDataManager m = videoLibraryApp.getTrailersConfig();
    return m;
  }
}
