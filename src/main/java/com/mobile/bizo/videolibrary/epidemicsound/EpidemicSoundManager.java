package com.mobile.bizo.videolibrary.epidemicsound;

import com.mobile.bizo.videolibrary.VideoLibraryApp;

/**
 * The Epidemic Sound music of a video app (VideoLibraryApp.getEpidemicSoundManager), reached
 * through the app's EpidemicServerManager.
 */
public class EpidemicSoundManager {
	protected final VideoLibraryApp app;

	public EpidemicSoundManager(VideoLibraryApp app) {
		this.app = app;
	}
}
