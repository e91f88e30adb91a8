package com.mobile.bizo.videolibrary;

/**
 * A downloaded trailer: its name, language, the address of its video and the local video file.
 */
public class ExtraTrailer {
	public final String name;
	private final String lang;
	public final String videoUrl;
	private final String videoFilepath;

	public ExtraTrailer(String name, String lang, String videoUrl, String videoFilepath) {
		this.name = name;
		this.lang = lang;
		this.videoUrl = videoUrl;
		this.videoFilepath = videoFilepath;
	}

	public String getLang() {
		return lang;
	}

	public String getVideoFilepath() {
		return videoFilepath;
	}
}
