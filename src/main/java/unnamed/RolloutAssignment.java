/*
 * Holds one rollout assignment as an immutable value; equals and hashCode both cover all five
 * fields, so two assignments built from the same values count as one in a hash set.
 */
package unnamed;

/**
 * The value one rollout variant gives one remote-config parameter.
 */
public final class RolloutAssignment {
    /** The version of this record's layout. */
    public static final int version = 1;

    public final String rolloutId;
    public final String variantId;
    public final String parameterKey;
    public final String parameterValue;
    public final long templateVersion;

    public RolloutAssignment(String rolloutId, String variantId, String parameterKey, String parameterValue, long templateVersion) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof also rejects null, so equals(null) is false without a separate check.
        if (!(other instanceof RolloutAssignment)) {
            return false;
        }
        RolloutAssignment that = (RolloutAssignment) other;
        // String fields are compared with equals; RolloutBuilder never builds an assignment with a
        // null one.
        return rolloutId.equals(that.rolloutId) && variantId.equals(that.variantId)
                && parameterKey.equals(that.parameterKey) && parameterValue.equals(that.parameterValue)
                && templateVersion == that.templateVersion;
    }

    @Override
    public int hashCode() {
        int hash = rolloutId.hashCode();
        hash = hash * 31 + variantId.hashCode();
        hash = hash * 31 + parameterKey.hashCode();
        hash = hash * 31 + parameterValue.hashCode();
        // Folds the long's high 32 bits into the low ones before the int cast, as Long.hashCode
        // does; for templateVersion 1L << 32 that gives 1, not 0.
        return hash * 31 + (int) (templateVersion ^ (templateVersion >>> 32));
    }

    @Override
    public String toString() {
        return "RolloutAssignment{rolloutId=" + rolloutId + ", variantId=" + variantId + ", parameterKey=" + parameterKey
                + ", parameterValue=" + parameterValue + ", templateVersion=" + templateVersion + "}";
    }
}
