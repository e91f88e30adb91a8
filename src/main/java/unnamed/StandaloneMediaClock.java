package unnamed;

import android.content.SharedPreferences;
import android.os.SystemClock;

import java.util.Objects;

/**
 * Media clock driven by elapsed real time. The same fields also back a cached long value in shared
 * preferences, holding the store, the key, the default value and the cached value.
 */
public final class StandaloneMediaClock implements MediaClock {

  public final Object clock;

  public boolean started;
  public long positionUs;
  public long startTimeMs;
  public Object playbackParameters;

  /**
   * Creates a standalone media clock starting at position zero, using the specified {@link Clock} as
   * the time source.
   *
   * @param clock A {@link Clock}.
   */
  public StandaloneMediaClock(Clock clock) {
    this.clock = clock;
    playbackParameters = PlaybackParameters.DEFAULT;
  }

  /**
   * Sets the current position of the media clock.
   *
   * @param timeUs The position to set, in microseconds.
   */
  public void setPositionUs(long timeUs) {
    positionUs = timeUs;
    if (started) {
      startTimeMs = SystemClock.elapsedRealtime();
    }
  }

  /** Starts the media clock. Does nothing if the clock is already started. */
  public void start() {
    if (!started) {
      startTimeMs = SystemClock.elapsedRealtime();
      started = true;
    }
  }

  @Override
  public void setPlaybackParameters(PlaybackParameters playbackParameters) {
    if (started) {
      // Store the current position as the new base.
      setPositionUs(getPositionUs());
    }
    this.playbackParameters = playbackParameters;
  }

  @Override
  public PlaybackParameters getPlaybackParameters() {
    return (PlaybackParameters) playbackParameters;
  }

  @Override
  public long getPositionUs() {
    long positionUs = this.positionUs;
    if (started) {
      long elapsedSinceStartMs = SystemClock.elapsedRealtime() - startTimeMs;
      PlaybackParameters playbackParameters = (PlaybackParameters) this.playbackParameters;
      long elapsedSinceStartUs =
          playbackParameters.speed == 1.0f
              ? Util.msToUs(elapsedSinceStartMs)
              : elapsedSinceStartMs * playbackParameters.scaledUsPerMs;
      return positionUs + elapsedSinceStartUs;
    } else {
      return positionUs;
    }
  }

  public StandaloneMediaClock(PreferenceStore store, String key, long defaultValue) {
    Objects.requireNonNull(store);
    this.playbackParameters = store;
    Validation.requireNotEmpty(key);
    this.clock = key;
    this.positionUs = defaultValue;
  }

  /** Returns the stored value, reading it from the preferences on first use. */
  public long getStoredValue() {
    if (!started) {
      started = true;
      PreferenceStore store = (PreferenceStore) this.playbackParameters;
      String key = (String) this.clock;
      long defaultValue = this.positionUs;
      startTimeMs = store.getPreferences().getLong(key, defaultValue);
    }
    return startTimeMs;
  }

  public void setStoredValue(long value) {
    SharedPreferences.Editor editor = ((PreferenceStore) playbackParameters).getPreferences().edit();
    editor.putLong((String) clock, value);
    editor.apply();
    this.startTimeMs = value;
  }
}
