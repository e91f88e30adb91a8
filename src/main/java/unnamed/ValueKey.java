package unnamed;

import java.util.Arrays;

/**
 * Key made of two strings and two indexes; two keys are equal only when all four parts are equal.
 */
public final class ValueKey {

	public final String primary;
	public final String secondary;
	public final int primaryIndex;
	public final int secondaryIndex;

	public ValueKey(String primary, String secondary, int primaryIndex, int secondaryIndex) {
		this.primary = primary;
		this.secondary = secondary;
		this.primaryIndex = primaryIndex;
		this.secondaryIndex = secondaryIndex;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ValueKey)) {
			return false;
		}

		ValueKey other = (ValueKey) o;
		return primaryIndex == other.primaryIndex && secondaryIndex == other.secondaryIndex && Checks.areEqual(primary, other.primary)
				&& Checks.areEqual(secondary, other.secondary);
	}

	@Override
	public final int hashCode() {
		return Arrays.hashCode(new Object[] {primary, secondary, primaryIndex, secondaryIndex});
	}

}
