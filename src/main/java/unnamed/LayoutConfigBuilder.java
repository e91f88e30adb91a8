/*
 * Mutable builder for a LayoutConfig that holds size limits, alignment, weights, width, height,
 * start and end specs with their modes, wrap flags, a set of enabled type ids and a map of entries
 * keyed by LayoutKey. build passes the builder itself to the LayoutConfig constructor. copyFrom
 * loads all of these fields from an existing config, so a config can be edited by copying it in,
 * changing fields through the chaining setters and building again.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class LayoutConfigBuilder {
    public int alignX;
    public int alignY;
    public boolean enabled;
    public boolean flag;
    public HashMap entries;
    public Dimension heightSpec;
    public int heightMode;
    public Dimension startSpec;
    public Dimension endSpec;
    public int startMode;
    public int endMode;
    public boolean wrapHeight;
    public boolean wrapWidth;
    public int limitHeight;
    public int limitWidth;
    public int maxHeight;
    public int maxWidth;
    public int minHeight;
    public int minWidth;
    public int preferredHeight;
    public int preferredWidth;
    public HashSet types;
    public Dimension widthSpec;
    public int widthMode;
    public int weightX;
    public int weightY;

    /**
     * Size fields start at Integer.MAX_VALUE, specs at DimensionValues.UNSPECIFIED and modes at 0,
     * and enabled starts true; alignment and weights keep Java's default of 0.
     */
    public LayoutConfigBuilder() {
        this.minWidth        = Integer.MAX_VALUE;
        this.minHeight       = Integer.MAX_VALUE;
        this.maxWidth        = Integer.MAX_VALUE;
        this.maxHeight       = Integer.MAX_VALUE;
        this.preferredWidth  = Integer.MAX_VALUE;
        this.preferredHeight = Integer.MAX_VALUE;
        this.enabled         = true;
        DimensionFactory dimension = Dimension.FACTORY;
        Dimension dimension2 = DimensionValues.UNSPECIFIED;
        this.widthSpec   = dimension2;
        this.widthMode   = 0;
        this.heightSpec  = dimension2;
        this.heightMode  = 0;
        this.limitWidth  = Integer.MAX_VALUE;
        this.limitHeight = Integer.MAX_VALUE;
        this.startSpec   = dimension2;
        this.endSpec     = dimension2;
        this.startMode   = 0;
        this.endMode     = 0;
        this.wrapWidth   = false;
        this.wrapHeight  = false;
        this.flag        = false;

        this.entries = new HashMap<>();
        this.types = new HashSet<>();
    }

    public LayoutConfig build() {
        return new LayoutConfig(this);
    }

    /**
     * Removes every entry whose key has the given type, using the iterator's own remove so the map
     * can change during the loop; if nothing matches, the map is unchanged.
     */
    public LayoutConfigBuilder removeByType(int type) {
        Iterator it = this.entries.values().iterator();
        while (it.hasNext()) {
            if (((LayoutEntry) it.next()).key.type == type) {
                it.remove();
            }
        }
        return this;
    }

    /**
     * The type set and the entry map are copied into new collections, so later edits here leave
     * the source config's collections alone; the entries and specs inside them are still shared.
     */
    public final void copyFrom(LayoutConfig layoutConfig) {
        this.minWidth       = layoutConfig.minWidth;
        this.minHeight      = layoutConfig.minHeight;
        this.maxWidth       = layoutConfig.maxWidth;
        this.maxHeight      = layoutConfig.maxHeight;
        this.alignX         = layoutConfig.alignX;
        this.alignY         = layoutConfig.alignY;
        this.weightX        = layoutConfig.weightX;
        this.weightY        = layoutConfig.weightY;
        this.preferredWidth = layoutConfig.preferredWidth;
        this.preferredHeight = layoutConfig.preferredHeight;
        this.enabled        = layoutConfig.enabled;
        this.widthSpec      = layoutConfig.widthSpec;
        this.widthMode      = layoutConfig.widthMode;
        this.heightSpec     = layoutConfig.heightSpec;
        this.heightMode     = layoutConfig.heightMode;
        this.limitWidth     = layoutConfig.limitWidth;
        this.limitHeight    = layoutConfig.limitHeight;
        this.startSpec      = layoutConfig.startSpec;
        this.endSpec        = layoutConfig.endSpec;
        this.startMode      = layoutConfig.startMode;
        this.endMode        = layoutConfig.endMode;
        this.wrapWidth      = layoutConfig.wrapWidth;
        this.wrapHeight     = layoutConfig.wrapHeight;
        this.flag           = layoutConfig.flag;
        this.types          = new HashSet<>(layoutConfig.types);
        this.entries        = new HashMap<>(layoutConfig.entries);
    }

    /**
     * Changes only endMode, to -3; every other field keeps its value.
     */
    public LayoutConfigBuilder reset() {
        endMode = -3;
        return this;
    }

    /**
     * Because entries of the same key type are cleared first, the new entry ends up as the only
     * one of its type, even when its key differs from the old one.
     */
    public LayoutConfigBuilder putEntry(LayoutEntry layoutEntry) {
        LayoutKey key = layoutEntry.key;
        removeByType(key.type);
        this.entries.put(key, layoutEntry);
        return this;
    }

    public LayoutConfigBuilder setTypeEnabled(int i, boolean z) {
        if (z) {
            this.types.add(i);
        }
        else {
            // The int is boxed, so Set.remove deletes the value i rather than a position; removing
            // an id that is not there does nothing.
            this.types.remove(i);
        }
        return this;
    }

    public LayoutConfigBuilder setPreferredSize(int i, int i2) {
        this.preferredWidth = i;
        this.preferredHeight = i2;
        // Setting a preferred size also turns enabled back on.
        this.enabled = true;
        return this;
    }

    /**
     * Ignores its argument and sets nothing, so entries and types stay null and sizes stay 0 until
     * copyFrom fills them.
     */
    public LayoutConfigBuilder(int unused) {
    }
}
