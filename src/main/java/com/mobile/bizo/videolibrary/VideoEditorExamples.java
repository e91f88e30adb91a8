package com.mobile.bizo.videolibrary;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.bizo.reverse.R;

import java.util.List;

/**
 * The editor's start screen with a row of example videos: one button per example, opening it.
 * An example asked for by the "autoloadExampleVideoId" extra opens the same way.
 */
public abstract class VideoEditorExamples extends VideoEditor {

	/** Opens the example video with the given id. */
	protected abstract void openExampleVideo(String videoId);

	/**
	 * Fills row with one button per example (ids and titles in the same order); emptyView shows
	 * instead when there is none.
	 */
	protected void showExampleVideos(ViewGroup row, TextView emptyView, List<String> ids, List<String> titles) {
		row.removeAllViews();
		for (int i = 0; i < ids.size(); i++) {
			final String videoId = ids.get(i);
			Button button = new Button(this);
			button.setText(titles.get(i));
			button.setAllCaps(false);
			button.setMaxLines(2);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openExampleVideo(videoId);
				}
			});
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					getResources().getDimensionPixelSize(R.dimen.menu_example_width),
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.menu_example_gap));
			row.addView(button, params);
		}
		emptyView.setVisibility(ids.isEmpty() ? View.VISIBLE : View.GONE);
		row.setVisibility(ids.isEmpty() ? View.GONE : View.VISIBLE);
	}

	@Override
	protected void onAutoloadExample(String exampleVideoId) {
		openExampleVideo(exampleVideoId);
	}
}
