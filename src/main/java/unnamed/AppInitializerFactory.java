/*
 * Serializable factory that builds a CacheStore from the given Application.
 */
package unnamed;

import android.app.Application;

import java.io.Serializable;

public interface AppInitializerFactory extends Serializable {
  CacheStore create(Application application);
}
