/*
 * Plain mutable holder grouping a view with its label, listener, info and icon.
 */
package unnamed;

import android.view.View;

public final class ViewState {
    public View view;
    public String label;
    public ClickListener listener;
    public ViewInfo info;
    public IconHolder icon;
}
