package com.mobile.bizo.key;

import java.io.Serializable;

/**
 * The result of a BackgroundTask: whether it finished, whether it succeeded, the error text when
 * it did not, and the data it produced.
 */
public class TaskResult implements Serializable {
	private static final long serialVersionUID = 1L;

	private final boolean finished;
	private final boolean success;
	private final String error;
	private Serializable data;

	public TaskResult(boolean finished, boolean success, String error) {
		this.finished = finished;
		this.success = success;
		this.error = error;
	}

	public boolean isFinished() {
		return finished;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getError() {
		return error;
	}

	public Serializable getData() {
		return data;
	}

	public void setData(Serializable data) {
		this.data = data;
	}
}
