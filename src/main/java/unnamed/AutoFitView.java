package unnamed;

/**
 * A text view that fits its text size to its bounds (see PrefsHelper.autoSizeText).
 */
public interface AutoFitView {

    void setMaxSize(float maxSize);

    void setTextSize(float size);

    void setAutoSizeCallback(AutoSizeCallback callback);
}
