/*
 * Match source that keeps asking the fallback source for a match while the primary condition
 * holds, and returns the first found outcome. Length estimation gives 0, and the size hint comes
 * from the fallback; equality and hashing combine both parts.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class FirstMatchSource extends MatchSource
{
    public final MatchCondition primary;
    public final MatchSource fallback;
    
    public FirstMatchSource(final MatchCondition primary, final MatchSource fallback) {
        this.primary = primary;
        this.fallback = fallback;
    }
    
    @Override
    public final int sizeHint() {
        return this.fallback.sizeHint();
    }
    
    @Override
    public final int estimateLength(final MatchInput content) {
        return 0;
    }
    
    @Override
    public final MatchOutcome firstMatch(final MatchInput content, final MatchPosition pos) {
        // Each pass re-evaluates the condition at the same position. A stopped outcome or a failed
        // condition yields an empty MatchOutcome, while an outcome that is neither stopped nor
        // found goes round again.
        while (this.primary.evaluate(content, pos).isSatisfied()) {
            final MatchOutcome from = this.fallback.match(content, pos);
            if (from.stopped) {
                break;
            }
            if (from.found) {
                return from;
            }
        }
        return new MatchOutcome(null);
    }
    
    @Override
    public final boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (!super.equals(object)) {
            return false;
        }
        // The cast follows the superclass check, and any object reaching it is treated as a
        // FirstMatchSource.
        final FirstMatchSource that = (FirstMatchSource)object;
        boolean b = false;
        if ((this.primary != null) ? this.primary.equals(that.primary) : (that.primary == null)) {
            if (this.fallback != null) {
                b = this.fallback.equals(that.fallback);
            }
            else if (that.fallback == null) {
                b = true;
            }
            return b;
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        int n;
        if (this.primary != null) {
            n = this.primary.hashCode();
        }
        else {
            n = 0;
        }
        // The result is 31 × hash(primary) + hash(fallback), with 0 for null; for example, hashes
        // 2 and 5 give 67.
        final int n2 = n * 31;
        final int n3;
        if (this.fallback != null) {
            n3 = this.fallback.hashCode();
        }
        else {
            n3 = 0;
        }
        return n2 + n3;
    }
    
    @Override
    public final String toString() {
        // The fixed text pieces around the two parts come from StringFog.decrypt.
        return StringFog.decrypt("", "") + this.primary + StringFog.decrypt("", "")
                + this.fallback;
    }
}
