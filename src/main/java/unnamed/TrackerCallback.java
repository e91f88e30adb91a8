/*
 * Callback contract for recording named long values, reporting a tag and clearing.
 */
package unnamed;

public interface TrackerCallback {
    void clear();

    String getTag();

    void track(long value, String name);
}
