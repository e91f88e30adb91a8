/*
 * An AlertDialog without a title that shows a message text and a RatingBar inflated from
 * rate_dialog. Both views are created in onCreate, which runs when the dialog is first shown, so
 * callers can only fill them in after that.
 */
package com.mobile.bizo.rating;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mobile.bizo.reverse.R;

public class RateDialog extends AlertDialog {
	private TextView messageTextView;
	private RatingBar ratingBar;
	
    protected RateDialog(Context context) {
		super(context);
	}

	/**
	 * Returns null until onCreate has run.
	 */
	public TextView getMessageTextView() {
		return messageTextView;
	}
	
	public RatingBar getRatingBar() {
		return ratingBar;
	}
	
	/** Called when the dialog is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout view = (LinearLayout) inflater.inflate(R.layout.rate_dialog, null);
		
		messageTextView = (TextView) view.findViewById(R.id.rate_dialog_message);
		ratingBar = (RatingBar) view.findViewById(R.id.rate_dialog_rating_bar);
		
		// The view and the window feature are set before super.onCreate, because AlertDialog
		// installs its content there and window features must be requested before content is set.
		setView(view);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
        super.onCreate(savedInstanceState);
	}
	
}
