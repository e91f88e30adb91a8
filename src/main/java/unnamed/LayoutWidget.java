package unnamed;

/**
 * A widget of a constraint layout: its anchors, size, position and how each axis is sized.
 */
public class LayoutWidget {

    /** Per axis (0 horizontal, 1 vertical): 1 fixed, 2 wrap content, 3 match constraint, 4 match parent. */
    public int[] dimensionBehaviors = {1, 1};

    public final WidgetAnchor leftAnchor = new WidgetAnchor();

    public final WidgetAnchor topAnchor = new WidgetAnchor();

    public final WidgetAnchor rightAnchor = new WidgetAnchor();

    public final WidgetAnchor bottomAnchor = new WidgetAnchor();

    public final WidgetAnchor baselineAnchor = new WidgetAnchor();

    /** -1 unresolved, 2 resolved directly. */
    public int horizontalResolution = -1;

    public int verticalResolution = -1;

    public int x;

    public int y;

    public int width;

    public int height;

    public int minWidth;

    public int minHeight;

    public int baselineDistance;

    /** As View visibility: 0 visible, 4 invisible, 8 gone. */
    public int visibility;

    public int getWidth() {
        return visibility == 8 ? 0 : width;
    }

    public int getHeight() {
        return visibility == 8 ? 0 : height;
    }
}
