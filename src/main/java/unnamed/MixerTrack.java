package unnamed;

/**
 * The volume of one mixer track, up to {@code maxVolume}; {@code listener} shows it on the mixer
 * (its target is the MixerView and its key the track's slot).
 */
public final class MixerTrack {
    public float volume;
    public float maxVolume = 1.0F;
    public FirstFrameListener listener;
}
