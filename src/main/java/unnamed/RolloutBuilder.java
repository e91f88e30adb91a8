/*
 * Collects the five values of a RolloutAssignment field by field and checks them all at once in
 * build.
 */
package unnamed;

/**
 * Builds a {@link RolloutAssignment}. Every field must be set, and bit 1 of {@code setFlags}
 * records that the template version was set.
 */
public final class RolloutBuilder {
    public String rolloutId;
    public String variantId;
    public String parameterKey;
    public String parameterValue;
    public long templateVersion;
    /**
     * templateVersion is a primitive whose 0 is a valid value, so the lowest bit here, not the
     * field, tells whether it was set.
     */
    public int setFlags;

    public RolloutAssignment build() {
        if (rolloutId == null || variantId == null || parameterKey == null || parameterValue == null || (setFlags & 1) == 0) {
            // Names every missing value before throwing: with only the two ids set and setFlags 0
            // the message is "Missing required properties: parameterKey parameterValue
            // templateVersion".
            StringBuilder missing = new StringBuilder();
            if (rolloutId == null) {
                missing.append(" rolloutId");
            }
            if (variantId == null) {
                missing.append(" variantId");
            }
            if (parameterKey == null) {
                missing.append(" parameterKey");
            }
            if (parameterValue == null) {
                missing.append(" parameterValue");
            }
            if ((setFlags & 1) == 0) {
                missing.append(" templateVersion");
            }
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new RolloutAssignment(rolloutId, variantId, parameterKey, parameterValue, templateVersion);
    }
}
