/*
 * Extends BaseMarker without adding members, so it serves only as a type tag.
 */
package unnamed;

public interface InsetsMarker extends BaseMarker {
}
