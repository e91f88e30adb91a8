package com.mobile.bizo.reverse;

import com.mobile.bizo.videolibrary.AbsMusicEntry;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * Music entry implementation that is pointing to some physical file.
 */
public class MusicFileEntry extends AbsMusicEntry implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private File musicFile;
	
	/**
	 * Creates music entry based on specified file.
	 * @param name Name of music entry.
	 * @param musicFile File with music.
	 */
	public MusicFileEntry(String name, File musicFile) {
		super(name);
		this.musicFile = musicFile;
	}
	
	@Override
	public final FileInputStream openStream() throws IOException {
		return new FileInputStream(musicFile);
	}

	/**
	 * Return physical music file represented by this entry.
	 * @return Music file of this entry.
	 */
	public final File getFile() {
		return musicFile;
	}
}
