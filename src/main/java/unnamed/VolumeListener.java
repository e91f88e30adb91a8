package unnamed;

/**
 * Told to change a volume: by {@code delta}, less {@code offset}.
 */
public interface VolumeListener {
    void adjustVolume(float delta, float offset);
}
