/*
 * Immutable value holding three clock readings, epochMillis, elapsedRealtime and uptimeMillis;
 * equality, hashing and the text form are all built from all three.
 */
package unnamed;

public final class StartupTime extends ValueBase {
  public final long epochMillis;
  public final long elapsedRealtime;
  public final long uptimeMillis;

  public StartupTime(long epochMillis, long elapsedRealtime, long uptimeMillis) {
    this.epochMillis = epochMillis;
    this.elapsedRealtime = elapsedRealtime;
    this.uptimeMillis = uptimeMillis;
  }

  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    } else {
      // Two objects are equal only when all three readings match.
      if (o instanceof ValueBase) {
        StartupTime other = (StartupTime)((ValueBase)o);
        if (this.epochMillis == other.epochMillis && this.elapsedRealtime == other.elapsedRealtime && this.uptimeMillis == other.uptimeMillis) {
          return true;
        }
      }

      return false;
    }
  }

  public final int hashCode() {
    long value = this.epochMillis;
    // Each long is folded to an int by XORing its high and low halves, then mixed in with the
    // multiplier 1000003; for example, epochMillis 5 folds to 5.
    int hash = ((int)(value >>> 32 ^ value) ^ 1000003) * 1000003;
    value = this.elapsedRealtime;
    hash = (hash ^ (int)(value ^ value >>> 32)) * 1000003;
    value = this.uptimeMillis;
    return hash ^ (int)(value >>> 32 ^ value);
  }

  public final String toString() {
    // Produces text such as StartupTime{epochMillis=1, elapsedRealtime=2, uptimeMillis=3}.
    StringBuilder builder = new StringBuilder();
    builder.append("StartupTime{epochMillis=");
    builder.append(this.epochMillis);
    builder.append(", elapsedRealtime=");
    builder.append(this.elapsedRealtime);
    builder.append(", uptimeMillis=");
    builder.append(this.uptimeMillis);
    builder.append('}');
    return builder.toString();
  }

}
