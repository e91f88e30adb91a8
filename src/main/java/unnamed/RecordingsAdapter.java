/*
 * List adapter showing recording files from files, one row per file, with its last-modified date
 * and time, its duration, and a delete icon. getView reuses a recycled row when one is given,
 * fills it from the file at that position, and attaches a ClickDispatcher that carries this
 * adapter and that file.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.bizo.reverse.R;
import com.mobile.bizo.reverse.ReverseVoiceActivity;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class RecordingsAdapter extends BaseAdapter {
    /**
     * Formats a date in MEDIUM style and a time in SHORT style for the default locale.
     */
    public final DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
    /**
     * Callers fill this list. Per BaseAdapter rules, any change must be followed by
     * notifyDataSetChanged so the list view redraws.
     */
    public final ArrayList<File> files = new ArrayList<File>();
    public final ReverseVoiceActivity activity;

    public RecordingsAdapter(ReverseVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return files.size();
    }

    @Override
    public final Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is just the position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is passed in.
            convertView = LayoutInflater.from(activity).inflate(R.layout.voice_history_row, parent, false);
        }

        final File recording = files.get(position);

        TextView title = (TextView) convertView.findViewById(R.id.voice_row_title);
        TextView subtitle = (TextView) convertView.findViewById(R.id.voice_row_subtitle);
        ImageView delete = (ImageView) convertView.findViewById(R.id.voice_row_delete);

        // File.lastModified returns 0 for a file that is missing, so such a row shows the epoch
        // time.
        Date recordingDate = new Date(recording.lastModified());
        title.setText(dateFormat.format(recordingDate));
        subtitle.setText(ReverseVoiceActivity.formatDuration(AudioFileInfo.getDuration(recording)));
        // A new listener is attached on every bind, so a recycled row's delete icon always refers
        // to the file now shown.
        delete.setOnClickListener(new ClickDispatcher(8, this, recording));

        return convertView;
    }
}
