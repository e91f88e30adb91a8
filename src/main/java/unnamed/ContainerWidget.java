package unnamed;

import java.util.ArrayList;

/**
 * The root widget of a constraint layout, which holds the others.
 */
public class ContainerWidget extends LayoutWidget {

    public final ArrayList<LayoutWidget> children = new ArrayList<LayoutWidget>();
}
