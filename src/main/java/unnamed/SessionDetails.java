/*
 * Immutable value holding a required session id; equality, hashing and the text form all depend on
 * that id alone.
 */
package unnamed;

public final class SessionDetails {
    public SessionDetails(String id) {
        // Rejects a null id at construction, because throw null raises a NullPointerException.
        if (id == null) throw null;
        sessionId = id;
    }

    public final String sessionId;

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof SessionDetails)) return false;
        SessionDetails other = (SessionDetails) object;
        if (!EqualityChecks.areEqual(sessionId, other.sessionId)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The non-null check in the constructor means this call cannot dereference null.
        return sessionId.hashCode();
    }

    @Override
    public final String toString() {
        return TextBuilders.appendAndClose(new StringBuilder("SessionDetails(sessionId="), sessionId, ')');
    }
}
