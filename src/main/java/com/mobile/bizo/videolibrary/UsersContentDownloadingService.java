package com.mobile.bizo.videolibrary;

import android.content.Context;

import unnamed.ValueCaller;
import unnamed.VideosDatabase;

/**
 * What the users' videos download job (TaskRunnable2 kind 5) needs from its service: the app
 * context, the local videos database, and the server calls to send likes, fetch the videos changed
 * since a marker (ValueCaller: videos and the new marker in lastUpdate) and report views.
 */
public interface UsersContentDownloadingService {
    Context getApplicationContext();

    VideosDatabase getDatabase();

    void likeVideos() throws Exception;

    ValueCaller fetchVideos(String lastUpdate) throws Exception;

    void reportVideos() throws Exception;
}
