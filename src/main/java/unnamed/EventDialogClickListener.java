/*
 * Dialog click handler with two behaviors chosen by constructor: one launches a coroutine task
 * built from the event text, and the other hands on a calendar edit intent prefilled with the
 * event. The three Object fields hold different types for each kind and are cast back in onClick.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.CalendarContract;

public final class EventDialogClickListener implements DialogInterface.OnClickListener {

	/**
	 * 0 marks the coroutine path and 1 the calendar path; onClick treats any non-zero value as the
	 * calendar path.
	 */
	public final int kind;
	public final Object primary;
	public final String title;
	public final String location;
	public final String description;
	public final Object secondary;
	public final Object tertiary;

	public EventDialogClickListener(dramerex.mz1 parent, String title, String location, String description, Activity activity, dramerex.r31 httpEngine) {
		this.kind = 0;
		this.primary = parent;
		this.title = title;
		this.location = location;
		this.description = description;
		this.secondary = activity;
		this.tertiary = httpEngine;
	}

	public EventDialogClickListener(String title, String location, String description, Long startDate, Long endDate, dramerex.mx1 calendarActivity) {
		this.kind = 1;
		this.title = title;
		this.location = location;
		this.description = description;
		this.primary = startDate;
		this.secondary = endDate;
		this.tertiary = calendarActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (this.kind) {
			case 0:
				dramerex.mz1 parent = (dramerex.mz1) this.primary;
				Activity activity = (Activity) this.secondary;
				dramerex.r31 httpEngine = (dramerex.r31) this.tertiary;
				// The title, location, description and activity captured at construction are
				// handed to the task; the dialog and button index are not used.
				CoroutineLauncher.launch(parent.d, null, null, new dramerex.lz1(parent, this.title, httpEngine, this.location, this.description, activity, null), 3);
				break;
			default:
				Long startDate = (Long) this.primary;
				Long endDate = (Long) this.secondary;
				dramerex.mx1 calendarActivity = (dramerex.mx1) this.tertiary;
				Intent intent = new Intent(Intent.ACTION_EDIT).setData(CalendarContract.Events.CONTENT_URI);
				intent.getClass();
				// Extras use the calendar contract's key names, so the editor receives these
				// values.
				intent.putExtra("title", this.title);
				intent.putExtra("eventLocation", this.location);
				intent.putExtra("description", this.description);
				// Begin and end times are optional, and a null bound is simply left out of the
				// intent.
				if (startDate != null) {
					intent.putExtra("beginTime", startDate.longValue());
				}
				if (endDate != null) {
					intent.putExtra("endTime", endDate.longValue());
				}
				intent.setFlags(268435456);
				// The finished intent is passed on rather than started here.
				calendarActivity.c.a(intent);
				break;
		}
	}
}
