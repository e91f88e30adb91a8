package unnamed;

/**
 * The single installer of the ffmpeg binary. The binary ships as libffmpeg.so in the app's native
 * library folder, so the installer only has to exist once per process.
 */
public final class FFmpegInstaller {
    public static FFmpegInstaller instance;
}
