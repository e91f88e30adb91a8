/*
 * Callback for playback position, total duration and seek events, with times in milliseconds.
 */
package unnamed;

public interface PlaybackListener {

	void onTimeUpdate(long timeMilis);

	void onDuration(long durationMilis);

	void onSeek(long timeMilis, boolean fromUser);
}
