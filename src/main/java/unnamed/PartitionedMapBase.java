/*
 * A base class with three untyped fields whose meaning depends on the constructor. The string
 * constructor stores an empty list and two strings and selects mode 0. The other constructor
 * stores a scope, a map and a ub3 value and selects mode 1. toString builds custom text only in
 * mode 0, and partitionEntries is a separate static helper that splits a map in two by each
 * value's isSkipped result.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public abstract class PartitionedMapBase {

    public final Object values;
    public final Object key;
    public final Object options;
    /**
     * Set to 0 by the string constructor and 1 by the scope constructor; only toString reads it.
     */
    public final int it;

    public PartitionedMapBase(String minPeriod, String debitBeta) {
        this.it = 0;
        this.values = new ArrayList();
        this.key = minPeriod;
        this.options = debitBeta;
    }

    public PartitionedMapBase(CoroutineScope account, Map format, dramerex.ub3 date) {
        this.it = 1;
        // The getClass calls make any null argument throw NullPointerException before a field is
        // set.
        account.getClass();
        format.getClass();
        date.getClass();
        this.values = account;
        this.key = format;
        this.options = date;
    }

    @Override
    public String toString() {
        switch (this.it) {
            case 0:
                String decrypt = StringFog.decrypt("", "");
                ArrayList<?> arrayList = (ArrayList) this.values;
                // Mode 0 returns a prefix followed by the list's toString, with one substring
                // replaced and two others removed.
                String obj = arrayList.toString().replace(StringFog.decrypt("", ""), StringFog.decrypt("", "")).replace(StringFog.decrypt("", ""), "").replace(StringFog.decrypt("", ""), "");
                return decrypt + obj;
            default:
                // Every mode other than 0 falls back to Object.toString.
                return super.toString();
        }
    }

    // Splits the entries by whether their value is skipped.
    public static MapPair partitionEntries(Map accounts) {
        // A null map, or a null entry during the loop, throws NullPointerException.
        accounts.getClass();
        Map linkedHashMap = new LinkedHashMap();
        Map linkedHashMap2 = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) accounts.entrySet()) {
            entry.getClass();
            // Each value must be a Skippable, or a ClassCastException is thrown. For example, {a:
            // skipped, b: not skipped} gives a first map {a} and a second map {b}.
            if (((Skippable) entry.getValue()).isSkipped()) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            } else {
                linkedHashMap2.put(entry.getKey(), entry.getValue());
            }
        }
        // Both maps keep the input's iteration order, and the skipped entries go in the first
        // position of the pair.
        return new MapPair(linkedHashMap, linkedHashMap2);
    }
}
