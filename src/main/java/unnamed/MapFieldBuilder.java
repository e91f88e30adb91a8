/*
 * Builder helpers for a string-keyed map held by the message in b. getMap exposes a read-only
 * view, and remove2, put2 and putAll2 edit the stored map. Each editing method first calls d$3,
 * then, when d() on the stored map is false, stores the result of its f() back through rx0.e, and
 * only then applies the change, so these steps must stay in this order.
 */
package unnamed;

import dramerex.vz0$a;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

public final class MapFieldBuilder extends vz0$a {
   public MapFieldBuilder(dramerex.vz0 defaultInstance) {
      super(defaultInstance);
   }

   public final Map getMap() {
      // The map is wrapped read-only twice, so any attempt to change it through this view throws
      // UnsupportedOperationException.
      return Collections.unmodifiableMap(Collections.unmodifiableMap(dramerex.rx0.d((dramerex.rx0) b)));
   }

   public final void remove2(String k) {
      // A null key throws NullPointerException before anything is changed.
      Objects.requireNonNull(k);
      d$3();
      // Replace the backing map with a mutable copy before the first change.
      if (!dramerex.rx0.d((dramerex.rx0) b).d()) {
         dramerex.rx0.e((dramerex.rx0) b, dramerex.rx0.d((dramerex.rx0) b).f());
      }

      dramerex.rx0.d((dramerex.rx0) b).remove(k);
   }

   public final void put2(String k, dramerex.j9 v) {
      // As in remove2, a null key fails before the copy step or the insert.
      Objects.requireNonNull(k);
      d$3();
      if (!dramerex.rx0.d((dramerex.rx0) b).d()) {
         dramerex.rx0.e((dramerex.rx0) b, dramerex.rx0.d((dramerex.rx0) b).f());
      }

      dramerex.rx0.d((dramerex.rx0) b).put(k, v);
   }

   public final void putAll2(Map m) {
      d$3();
      if (!dramerex.rx0.d((dramerex.rx0) b).d()) {
         dramerex.rx0.e((dramerex.rx0) b, dramerex.rx0.d((dramerex.rx0) b).f());
      }

      dramerex.rx0.d((dramerex.rx0) b).putAll(m);
   }
}
