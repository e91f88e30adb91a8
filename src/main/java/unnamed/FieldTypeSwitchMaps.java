/*
 * Builds two tables that turn enum constants into small, fixed case numbers for switch statements
 * over u24$a and u24$b. Each slot that is never assigned stays 0, which matches no case. Both
 * tables are filled once, in the static initializer. Each assignment sits in its own try block, so
 * a constant missing at run time skips only its own entry.
 */
package unnamed;

import dramerex.u24$a;
import dramerex.u24$b;

public abstract class FieldTypeSwitchMaps {
    /**
     * Sized from the live enum so every ordinal has a slot; the constants listed below receive
     * case numbers 1 to 18.
     */
    public static final int[] $SwitchMap$dramerex$u24$a = new int[u24$a.values().length];
    public static final int[] $SwitchMap$dramerex$u24$b;

    static {
        // A constant absent from the enum at run time throws NoSuchFieldError, which is swallowed,
        // so that entry stays 0 and the later entries are still filled.
        try {
            $SwitchMap$dramerex$u24$a[u24$a.DOUBLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dramerex$u24$a[u24$a.FLOAT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dramerex$u24$a[u24$a.INT64.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dramerex$u24$a[u24$a.UINT64.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dramerex$u24$a[u24$a.INT32.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dramerex$u24$a[u24$a.FIXED64.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dramerex$u24$a[u24$a.FIXED32.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dramerex$u24$a[u24$a.BOOL.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dramerex$u24$a[u24$a.GROUP.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dramerex$u24$a[u24$a.MESSAGE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dramerex$u24$a[u24$a.STRING.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dramerex$u24$a[u24$a.BYTES.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dramerex$u24$a[u24$a.UINT32.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dramerex$u24$a[u24$a.SFIXED32.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dramerex$u24$a[u24$a.SFIXED64.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dramerex$u24$a[u24$a.SINT32.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dramerex$u24$a[u24$a.SINT64.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dramerex$u24$a[u24$a.ENUM.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        // Assigned here, after the u24$a table is complete, within the same static block.
        $SwitchMap$dramerex$u24$b = new int[u24$b.values().length];
        try {
            // Indices 0 to 5 are written directly rather than through ordinal(), so these six
            // entries assume the first six constants sit at ordinals 0 to 5; the reads of INT only
            // load that constant and do not affect any index.
            $SwitchMap$dramerex$u24$b[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            u24$b javaType = u24$b.INT;
            $SwitchMap$dramerex$u24$b[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            u24$b javaType = u24$b.INT;
            $SwitchMap$dramerex$u24$b[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            u24$b javaType = u24$b.INT;
            $SwitchMap$dramerex$u24$b[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            u24$b javaType = u24$b.INT;
            $SwitchMap$dramerex$u24$b[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            u24$b javaType = u24$b.INT;
            $SwitchMap$dramerex$u24$b[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            // From BYTE_STRING onward, entries again use ordinal(), mapping BYTE_STRING, ENUM and
            // MESSAGE to 7, 8 and 9.
            $SwitchMap$dramerex$u24$b[u24$b.BYTE_STRING.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dramerex$u24$b[u24$b.ENUM.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dramerex$u24$b[u24$b.MESSAGE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
    }
}
