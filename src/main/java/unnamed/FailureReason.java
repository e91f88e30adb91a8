package unnamed;

/**
 * Why a tracked service failed: NONE while it has not, DETAILED_ERROR when an error message comes
 * with the code.
 */
public enum FailureReason {
    NONE,
    CANCELLED,
    ERROR,
    DETAILED_ERROR
}
