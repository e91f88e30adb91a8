/*
 * An EditText that drops its focus when the input method's Done action fires or when Back is
 * released before the input method handles it, and hides the soft keyboard whenever focus is lost.
 * Clearing focus in either case leads into onFocusChanged(false), so keyboard hiding sits in that
 * one place. Each constructor installs the editor-action wrapper, and any listener set later is
 * wrapped in the same way.
 */
package com.mobile.bizo.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

public class ClearFocusEditText extends EditText {
	public ClearFocusEditText(Context context) {
		super(context);
		// Passing null installs the Done wrapper with no caller listener, so focus is cleared on
		// Done even if no listener is ever set.
		setOnEditorActionListener(null);
	}

	public ClearFocusEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnEditorActionListener(null);
	}

	public ClearFocusEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnEditorActionListener(null);
	}

	public ClearFocusEditText(Context context, AttributeSet attrs, int defStyle, int googleStyle) {
		super(context, attrs, defStyle, googleStyle);
		setOnEditorActionListener(null);
	}

	/**
	 * Hides keyboard.
	 */
	protected void hideKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(this.getWindowToken(), 0);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		if (focused == false) {
			hideKeyboard();
		}
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		// Only ACTION_UP is matched, so one press and release clears focus once, and the event
		// still goes on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			clearFocus();
		}
		return super.onKeyPreIme(keyCode, event);
	}

	@Override
	public void setOnEditorActionListener(final OnEditorActionListener actionListener) {
		// The no-argument Handler binds to the looper of the calling thread, which here is the
		// thread that builds or configures the view.
		final Handler handler = new Handler();
		super.setOnEditorActionListener(new EditText.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					// Posting delays clearFocus until this callback returns, so the caller's
					// listener below still runs while the view holds focus.
					handler.post(new Runnable() {
						@Override
						public void run() {
							clearFocus();
						}
					});
				}
				if (actionListener != null) {
					return actionListener.onEditorAction(v, actionId, event);
				}
				// Returning false with no listener lets TextView apply its default handling for
				// the action.
				return false;
			}
		});
	}

}
