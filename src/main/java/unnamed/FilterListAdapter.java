package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

/**
 * The filter list of the frame chooser: every filter by name, the chosen one checked, and the
 * filters that need the full version marked as locked until it is bought.
 */
public final class FilterListAdapter extends ArrayAdapter<FilterType> {
    public int selectedPosition;

    public FilterListAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_single_choice, FilterType.values());
    }

    public static boolean isAvailable(Context context, FilterType filter) {
        return filter == null || filter.free || AppUtils.isFullVersion(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        FilterType filter = getItem(position);
        if (view instanceof CheckedTextView) {
            CheckedTextView text = (CheckedTextView) view;
            String label = getContext().getString(filter.label);
            text.setText(isAvailable(getContext(), filter) ? label : label + " \uD83D\uDD12");
            text.setChecked(position == selectedPosition);
        }
        return view;
    }
}
