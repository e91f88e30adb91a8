/*
 * A serializable predicate that holds only when every predicate in its list holds. It tests them
 * in list order and stops at the first false result. Equality, hashing and the text form all
 * derive from the component list.
 */
package unnamed;

import com.google.common.base.Predicate;
import java.io.Serializable;
import java.util.List;

public final class AndPredicate implements Predicate, Serializable {
    public final List components;

    public AndPredicate(List list) {
        this.components = list;
    }

    @Override
    public final boolean apply(Object obj) {
        // An empty list has no failing component, so apply returns true for any input.
        for (int i = 0; i < this.components.size(); i++) {
            if (!((Predicate) this.components.get(i)).apply(obj)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof AndPredicate) {
            return this.components.equals(((AndPredicate) obj).components);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equal component lists give equal hashes, which matches equals; the added constant only
        // offsets the list's own hash.
        return this.components.hashCode() + 306654252;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Predicates.and(");
        boolean first = true;
        for (Object component : this.components) {
            // The comma goes before every element after the first, so two components a and b print
            // as Predicates.and(a,b).
            if (!first) {
                sb.append(',');
            }
            sb.append(component);
            first = false;
        }
        sb.append(')');
        return sb.toString();
    }
}
