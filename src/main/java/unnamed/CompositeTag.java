/*
 * Marker interface that adds no members to BaseTag.
 */
package unnamed;

public interface CompositeTag extends BaseTag {
}
