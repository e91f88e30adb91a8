/*
 * Holds offset, speed and timestamp state for playback speed adjustment. updateTargetOffset
 * combines the measured offset, an optional override and optional bounds into currentTargetUs, and
 * clears the timing fields whenever that target changes.
 */
package unnamed;

public final class PlaybackSpeedController {
	public final long targetOffsetMinUs;
	public final long targetOffsetMaxUs;
	public long measuredOffsetUs;
	public long offsetOverrideUs;
	public long minOffsetUs;
	public long maxOffsetUs;
	public float minSpeed;
	public float maxSpeed;
	public float currentSpeed;
	public long lastSpeedChangeUs;
	public long currentTargetUs;
	public long lastCorrectedUs;
	public long lastMeasuredUs;
	public long lastResetUs;

	// -9223372036854775807L marks an unset time value
	public PlaybackSpeedController(long j, long j2) {
		this.targetOffsetMinUs = j;
		this.targetOffsetMaxUs = j2;
		this.measuredOffsetUs = -9223372036854775807L;
		this.offsetOverrideUs = -9223372036854775807L;
		this.minOffsetUs = -9223372036854775807L;
		this.maxOffsetUs = -9223372036854775807L;
		// The speed limits default to 0.97 and 1.03 around a starting speed of 1.0.
		this.minSpeed = 0.97f;
		this.maxSpeed = 1.03f;
		this.currentSpeed = 1.0f;
		this.lastSpeedChangeUs = -9223372036854775807L;
		this.currentTargetUs = -9223372036854775807L;
		this.lastCorrectedUs = -9223372036854775807L;
		this.lastMeasuredUs = -9223372036854775807L;
		this.lastResetUs = -9223372036854775807L;
	}

	/**
	 * Example: measured 5000, no override, min 2000, max 4000 gives 4000; with override 1000 it
	 * gives 2000. If min exceeds max, max is applied last and wins. An unset measured value always
	 * yields an unset target, even when an override is set.
	 */
	public final void updateTargetOffset() {
		long jClamp = this.measuredOffsetUs;
		if (jClamp != -9223372036854775807L) {
			long j = this.offsetOverrideUs;
			if (j != -9223372036854775807L) {
				jClamp = j;
			}
			long j2 = this.minOffsetUs;
			if (j2 != -9223372036854775807L && jClamp < j2) {
				jClamp = j2;
			}
			long j3 = this.maxOffsetUs;
			if (j3 != -9223372036854775807L && jClamp > j3) {
				jClamp = j3;
			}
		} else {
			jClamp = -9223372036854775807L;
		}
		// An unchanged target keeps the existing timestamps. A new target is also copied into
		// lastCorrectedUs, and the three timing fields are reset to the unset marker.
		if (this.currentTargetUs == jClamp) {
			return;
		}
		this.currentTargetUs = jClamp;
		this.lastCorrectedUs = jClamp;
		this.lastMeasuredUs = -9223372036854775807L;
		this.lastResetUs = -9223372036854775807L;
		this.lastSpeedChangeUs = -9223372036854775807L;
	}
}
