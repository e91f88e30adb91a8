/*
 * A music entry that stands for no music: it holds only the name kept by its base class, and
 * opening a stream always fails.
 */
package com.mobile.bizo.reverse;

import com.mobile.bizo.videolibrary.AbsMusicEntry;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Entry that represents no music.
 */
public class MusicEmptyEntry extends AbsMusicEntry {

	public MusicEmptyEntry(String name) {
		super(name);
	}

	@Override
	public final FileInputStream openStream() throws IOException {
		// Callers that open streams must handle this exception for this entry.
		throw new IOException("Cannot create FileInputStream for empty music entry");
	}
}
