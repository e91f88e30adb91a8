package unnamed;

/**
 * Outcome of one ffmpeg run: SUCCESS for exit code 0 (or parsed stream info), OPERATION_ERROR for
 * any other exit code, INSTALL_ERROR when the ffmpeg binary is missing or cannot be started.
 */
public enum ResultCode {
    SUCCESS,
    OPERATION_ERROR,
    INSTALL_ERROR
}
