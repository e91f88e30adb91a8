package com.mobile.bizo.videolibrary.epidemicsound;

import com.mobile.bizo.videolibrary.MusicFileEntry;

import java.io.File;

/**
 * Where a music entry's audio comes from.
 */
public abstract class MusicSource {

	/**
	 * The local file holding the audio, or null while it is not on the device.
	 */
	public abstract File getFile();

	/**
	 * Audio from a local file.
	 */
	public static class FileMusicSource extends MusicSource {
		public final MusicFileEntry entry;

		public FileMusicSource(MusicFileEntry entry) {
			this.entry = entry;
		}

		@Override
		public File getFile() {
			return entry.getMusicFile();
		}
	}
}
