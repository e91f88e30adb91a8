package dramerex;

/**
 * The outcome of a program update: unknown, updated, a response that could not be read, or no new
 * program to take.
 */
public enum qw3 {
    RESULT_UNKNOWN,
    RESULT_UPDATED,
    RESULT_FAILURE_INVALID_RESPONSE,
    RESULT_NOOP_NO_NEW_PROGRAM
}
