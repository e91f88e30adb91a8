package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.WeakHashMap;

/**
 * What one scan of the ad views found: visible and hidden session ids, why each hidden one is not
 * visible, the ad views by session id and back, the ancestors of visible ad views, and the window
 * focus state kept between scans.
 */
public final class ViewStateCache {
    public final HashMap notVisibleReasons = new HashMap();
    public final HashMap viewToSessionId = new HashMap();
    public final HashSet ancestorViews = new HashSet();
    public final HashMap sessionIdToView = new HashMap();
    public final HashSet visibleSessionIds = new HashSet();
    public final HashSet hiddenSessionIds = new HashSet();
    public final HashMap obstructionViews = new HashMap();
    public final WeakHashMap windowFocusState = new WeakHashMap();
    public boolean scanPending;
}
