/*
 * Serializable factory that ContentHelper stores and calls to build its ConfigDataManager.
 */
package com.mobile.bizo.content;

import android.app.Application;

import com.mobile.bizo.common.ConfigDataManager;

import java.io.Serializable;

public interface IContentDataManagerFactory extends Serializable {
    ConfigDataManager createDataManager(Application app);
}
