package com.mobile.bizo.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class RecyclerViewSnapScrollListener extends RecyclerView.OnScrollListener {

	/**
	 * -1 means nothing has been reported yet. findSnapPosition also returns -1 when nothing is
	 * snapped, so an initial empty state produces no callback.
	 */
	private int lastSnapPosition = -1;

	private SnapHelper snapHelper;
	private Behavior behavior;
	private OnSnapPositionChangeListener listener;

	/**
	 * Constructor listener on RecyclerView in which snap position is changed.
	 * @param snapHelper Helper for finding snapped items.
	 * @param behavior On which event you want to receive notifications.
	 * @param listener Listener to handle snap position change.
	 */
	public RecyclerViewSnapScrollListener(SnapHelper snapHelper, Behavior behavior, OnSnapPositionChangeListener listener) {
		this.snapHelper = snapHelper;
		this.behavior = behavior;
		this.listener = listener;
	}

	/**
	 * When the listener is notified.
	 */
	public enum Behavior {
		/**
		 * Notify on every scroll.
		 */
		NOTIFY_ON_SCROLL,
		/**
		 * Notify only when scroll/swipe ends (finger is already released).
		 */
		NOTIFY_ON_SCROLL_STATE_IDLE
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		// In this mode positions passed during a fling are never reported, only the one where
		// scrolling settles.
		if (behavior == Behavior.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
			maybeNotifySnapPositionChange(recyclerView);
		}
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		// This is checked on every scroll callback, but the listener still fires only when the
		// position differs.
		if (behavior == Behavior.NOTIFY_ON_SCROLL) {
			maybeNotifySnapPositionChange(recyclerView);
		}
	}

	/**
	 * Finds item that is currently snapped.
	 * @param recyclerView View in which to find.
	 * @param snapHelper Helper that knows position of snapped item.
	 * @return Index of currently snapped item.
	 */
	int findSnapPosition(RecyclerView recyclerView, SnapHelper snapHelper) {
		RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
		// Returns -1 when there is no layout manager or no snapped view, for example on an empty
		// list. The listener can then receive -1.
		if (layoutManager == null) {
			return -1;
		}
		View snapView = snapHelper.findSnapView(layoutManager);
		if (snapView == null) {
			return -1;
		}
		int snapPosition = layoutManager.getPosition(snapView);
		return snapPosition;
	}

	/**
	 * Notifies listener if snap item has changed.
	 * @param recyclerView View in which is snap position changed.
	 */
	void maybeNotifySnapPositionChange(RecyclerView recyclerView) {
		int snapPosition = findSnapPosition(recyclerView, snapHelper);
		// Repeated positions are suppressed, so the listener sees each change once.
		boolean snapPositionChanged = (lastSnapPosition != snapPosition);
		if (snapPositionChanged) {
			if (listener != null) {
				listener.onSnapPositionChange(snapPosition);
			}
			// The position is recorded even with no listener, so comparisons stay consistent.
			lastSnapPosition = snapPosition;
		}
	}

	/**
	 * Interface for listener on RecyclerView.
	 */
	public interface OnSnapPositionChangeListener {
		/**
		 * Called when snapped position changes.
		 * @param snapPosition - current position.
		 */
		void onSnapPositionChange(int snapPosition);
	}
}
