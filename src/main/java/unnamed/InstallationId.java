/*
 * Value type whose equality, hash and text all cover both fid and authToken.
 */
package unnamed;

/*
 * A value class that represents the installation id and auth token tuple.
 */
public final class InstallationId {
    public final String fid;
    public final String authToken;

    public InstallationId(String fid,
                          String authToken) {
        this.fid = fid;
        this.authToken = authToken;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null.
        if (!(o instanceof InstallationId)) {
            return false;
        }

        InstallationId other = (InstallationId) o;

        if (!ObjectsUtil.areEqual(fid, other.fid)) {
            return false;
        }
        if (!ObjectsUtil.areEqual(authToken, other.authToken)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Null fields hash as 0, so the hash is 31 times hash(fid) plus hash(authToken), and two
        // nulls give 0.
        int hashCode = (fid == null ?
                0 :
                fid.hashCode()) * 31;

        return hashCode + ((authToken != null) ?
                authToken.hashCode() :
                0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("FirebaseInstallationId(fid=");
        builder.append(fid);
        builder.append(", authToken=");
        // The text has the form FirebaseInstallationId(fid=..., authToken=...), so it includes the
        // token itself.
        return StringFormatter.appendWithSuffix(builder, authToken, ')');
    }
}
