package com.mobile.bizo.videolibrary;

/**
 * Pro promotions of the video apps; one per application (VideoLibraryApp.getPromoManager).
 */
public class PromoManager {
	protected final VideoLibraryApp app;

	public PromoManager(VideoLibraryApp app) {
		this.app = app;
	}
}
