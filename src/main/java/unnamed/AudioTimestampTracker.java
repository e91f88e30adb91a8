/*
 * Pairs an AudioTrack with one AudioTimestamp allocated in the constructor. The three last* fields
 * start at zero and are not written in this class.
 */
package unnamed;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

public final class AudioTimestampTracker {
	public final AudioTrack track;
	public final AudioTimestamp timestamp;

	public long lastRawPosition;
	public long lastSystemTime;
	public long lastPlaybackTime;

	public AudioTimestampTracker(AudioTrack audioTrack) {
		track = audioTrack;
		timestamp = new AudioTimestamp();
	}
}
