/*
 * Mutable settings holder: two flags that default to false and two integers, index and offset,
 * both starting at zero.
 */
package unnamed;

public final class Settings {
    public boolean isEnabled;
    public boolean isVisible;
    public int index = 0;
    public int offset = 0;
}
