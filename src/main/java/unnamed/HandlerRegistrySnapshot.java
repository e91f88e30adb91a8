/*
 * Copies an AuthService's four maps into new HashMaps, so later changes to those maps do not show
 * here. The copies are shallow, so keys and values are shared, and each source field must be a
 * HashMap for the casts.
 */
package unnamed;

import java.util.HashMap;

public final class HandlerRegistrySnapshot {
	public final HashMap byTypeMap;
	public final HashMap byNameMap;
	public final HashMap byIdMap;
	public final HashMap byKeyMap;

	public HandlerRegistrySnapshot(final AuthService registry) {
		this.byTypeMap = new HashMap((HashMap) registry.byType);
		this.byNameMap = new HashMap((HashMap) registry.byName);
		this.byIdMap = new HashMap((HashMap) registry.byId);
		this.byKeyMap = new HashMap((HashMap) registry.byKey);
	}
}
