/*
 * Groups Room migrations by start version, then by end version in a TreeMap, so the end versions
 * for each start stay sorted. If a migration arrives with the same start and end pair as an
 * earlier one, a warning is logged and the new one replaces the old.
 */
package unnamed;

import android.util.Log;

import androidx.room.migration.Migration;

import java.util.LinkedHashMap;
import java.util.TreeMap;

public final class MigrationContainer {
    public final LinkedHashMap migrations;

    /**
     * An argument of 1 builds an insertion-ordered map. Any other value builds an access-ordered
     * one, where each get in addMigrations moves that start version's entry to the end.
     */
    public MigrationContainer(int i) {
        switch (i) {
            case 1:
                this.migrations = new LinkedHashMap();
                return;
            default:
                this.migrations = new LinkedHashMap(0, 0.75f, true);
                return;
        }
    }

    public void addMigrations(Migration... migrations) {
        int length = migrations.length;
        for (int i = 0; i < length; i++) {
            Migration migration = migrations[i];
            int i2 = migrations[i].startVersion;
            int i3 = migrations[i].endVersion;
            LinkedHashMap linkedHashMap = this.migrations;
            Integer valueOf = Integer.valueOf(i2);
            Object obj = linkedHashMap.get(valueOf);
            // The first migration for a start version creates that version's TreeMap. Later
            // migrations with the same start version reuse it.
            if (obj == null) {
                obj = new TreeMap();
                linkedHashMap.put(valueOf, obj);
            }
            TreeMap treeMap = (TreeMap) obj;
            Integer valueOf2 = Integer.valueOf(i3);
            if (treeMap.containsKey(valueOf2)) {
                StringBuilder sb = new StringBuilder("Overriding migration ");
                sb.append(treeMap.get(Integer.valueOf(i3)));
                sb.append(" with ");
                sb.append(migration);
                Log.w("ROOM", sb.toString());
            }
            treeMap.put(valueOf2, migration);
        }
    }
}
