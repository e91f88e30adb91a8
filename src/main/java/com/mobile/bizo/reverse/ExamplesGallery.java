package com.mobile.bizo.reverse;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Gallery;

public class ExamplesGallery extends Gallery {
	private boolean touchDown;
	private float downX;
	private float downY;
	private boolean intercepting;
	
	public ExamplesGallery(Context context) {
		super(context);
	}

	public ExamplesGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExamplesGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	private boolean handleTouch(MotionEvent ev) {
		final int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		
		switch (ev.getAction()) {
		// We track UP, so we know when we are no longer intercepting.
		case MotionEvent.ACTION_DOWN:
			touchDown = true;
			downX = ev.getX();
			downY = ev.getY();
			break;
		
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (touchDown) {
				touchDown = false;
				if (intercepting) {
					intercepting = false;
				}
			}
			break;
		
		case MotionEvent.ACTION_MOVE:
			if (touchDown && !intercepting) {
				float deltaX = ev.getX() - downX;
				float deltaY = ev.getY() - downY;
				
				if (Math.abs(deltaX) > slop || Math.abs(deltaY) > slop) {
					// We stole the event, so we simulate a down event at the original touch position
					// and inject that into this view - without passing it to our parent.
					MotionEvent copy = MotionEvent.obtain(ev);
					copy.setAction(MotionEvent.ACTION_DOWN);
					copy.setLocation(ev.getX() - deltaX, ev.getY() - deltaY);
					super.onTouchEvent(copy);
					
					intercepting = true;
				}
			}
			break;
		}
		
		return intercepting;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return handleTouch(ev);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		handleTouch(ev); // Just feed events to handleTouch
		return super.onTouchEvent(ev);
	}
}
