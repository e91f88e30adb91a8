package unnamed;

/**
 * The input type registered in PrefsHelper.TYPE_CACHE.
 */
public class KeyedSourceType {
}
