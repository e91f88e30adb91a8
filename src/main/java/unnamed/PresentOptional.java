/*
 * Optional whose value is always present; equality, hashing and text all derive from that value.
 */
package unnamed;

public final class PresentOptional extends OptionalValue
{
    public final Object value;
    
    public PresentOptional(final Object value) {
        this.value = value;
    }
    
    @Override
    public final Object get() {
        return this.value;
    }
    
    @Override
    public final boolean isPresent() {
        return true;
    }
    
    @Override
    public final boolean equals(final Object object) {
        // Equal only to another PresentOptional with an equal value; a null value here throws
        // NullPointerException.
        return object instanceof PresentOptional && this.value.equals(((PresentOptional)object).value);
    }
    
    @Override
    public final int hashCode() {
        return 1502476572 + this.value.hashCode();
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        // For example, a value of 5 prints as Optional.of(5).
        sb.append("Optional.of(");
        sb.append(this.value);
        sb.append(")");
        return sb.toString();
    }
}
