package unnamed;

/**
 * Told when the selected range of a RangeSeekBar changes: while a thumb is dragged (dragging
 * true, only when the bar notifies while dragging) and when it is released.
 */
public interface OnRangeSeekBarChangeListener {
    void onValuesChanged(Number minValue, Number maxValue, boolean dragging);
}
