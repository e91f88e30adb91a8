package com.mobile.bizo.videolibrary;

/**
 * Video filters of the video apps.
 */
public class VideoFilters {

	/**
	 * A filter an app adds to the library's own (VideoLibraryApp.getExtraFilters): its name and
	 * the ffmpeg filter graph that applies it.
	 */
	public static class ExtraFilter {
		public final String name;
		public final String ffmpegFilter;

		public ExtraFilter(String name, String ffmpegFilter) {
			this.name = name;
			this.ffmpegFilter = ffmpegFilter;
		}
	}
}
