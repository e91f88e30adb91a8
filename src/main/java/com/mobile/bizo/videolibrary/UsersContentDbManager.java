package com.mobile.bizo.videolibrary;

import android.content.Context;

import java.io.IOException;

import unnamed.VideosDatabase;

/**
 * The database of users' and example videos (the bundled "videos.db", kept up to date by the
 * content downloads). Opening copies or migrates it as needed.
 */
public class UsersContentDbManager {
	protected final Context context;
	protected VideosDatabase database;

	public UsersContentDbManager(Context context) {
		this.context = context;
	}

	public synchronized void open() throws IOException {
		if (database == null) {
			database = new VideosDatabase(context);
		}
		database.migrate();
	}

	public synchronized boolean isOpen() {
		return database != null && database.db != null && database.db.isOpen();
	}

	public synchronized void close() {
		if (database != null) {
			database.close();
		}
	}
}
