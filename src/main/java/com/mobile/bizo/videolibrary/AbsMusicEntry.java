package com.mobile.bizo.videolibrary;

import android.content.Context;

import com.mobile.bizo.videolibrary.epidemicsound.MusicSource;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * Serializable, so every field a subclass adds must be serializable too.
 */
public abstract class AbsMusicEntry implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String name;
	private boolean verified;
	/**
	 * -1 means the length is not known yet; see getLengthSec.
	 */
	private int lengthSec = -1;
	
	public AbsMusicEntry(String name) {
		this.name = name;
	}
	
	/**
	 * Opens input stream for this music entry or null if not supported.
	 * @return input stream for this music entry or null if not supported.
	 * @throws java.io.IOException when stream can't be opened
	 */
	public FileInputStream openStream() throws IOException {
		return null;
	}
	
	/**
	 * Creates MusicSource for this entry, implementation may require context.
	 * @return MusicSource for this entry
	 */
	public MusicSource createSource(Context context) {
		// The base class returns null, so callers must handle entries without a source.
		return null;
	}
	
	/**
	 * @return true if music entry is verified, false otherwise
	 */
	public boolean isVerified() {
		return verified;
	}

	/**
	 * Length of source in sec if known, otherwise -1.
	 * @return length of source in sec if known, otherwise -1
	 */
	public int getLengthSec() {
		return lengthSec;
	}
	
	public void setVerified(boolean verified) {
		this.verified = verified;
	}
	
	public void setLengthSec(int lengthSec) {
		this.lengthSec = lengthSec;
	}
	
	public String getName() {
		return name;
	}
	
	@Override
	public String toString() {
		return name;
	}
}
