/*
 * Process-wide registry that maps names to KeyParameters. A name may be inserted again only with
 * equal parameters. A conflicting value throws GeneralSecurityException and leaves the stored
 * entry unchanged.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ParametersStore {
  public static final ParametersStore INSTANCE = new ParametersStore();
  public final HashMap parameters = new HashMap<>();

  public final void insert(String prefsName, KeyParameters parameters) throws GeneralSecurityException {
    synchronized (this) {
      if (this.parameters.containsKey(prefsName)) {
        KeyParameters existing = (KeyParameters)this.parameters.get(prefsName);
        if (!existing.equals(parameters))
          throw new GeneralSecurityException("Parameters object with name " + prefsName + " already exists (" + this.parameters.get(prefsName) + "), cannot insert " + parameters);
        // Inserting an equal value again changes nothing.
        return;
      }
      this.parameters.put(prefsName, parameters);
    }
  }

  /**
   * Locks the same monitor as insert, which is reentrant. Entries are inserted one at a time, so
   * entries inserted before a conflict stay stored.
   */
  public final synchronized void insertAll(Map parameters) throws GeneralSecurityException {
    for (Map.Entry entry : (Set<Map.Entry>) parameters.entrySet())
      insert((String) entry.getKey(), (KeyParameters) entry.getValue());
  }
}
