/*
 * Holds a serializable named entry with a verified flag that callers set and read; toString
 * returns the name, and the base openStream yields null unless a subclass overrides it.
 */
package com.mobile.bizo.reverse;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;

public abstract class AbsMusicEntry implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private boolean verified;

	public AbsMusicEntry(String name) {
		this.name = name;
	}

	public final String getName() {
		return name;
	}

	public final void setVerified(boolean verified) {
		this.verified = verified;
	}

	public FileInputStream openStream() throws IOException {
		return null;
	}

	public final boolean isVerified() {
		return verified;
	}

	@Override
	public String toString() {
		return name;
	}
}
