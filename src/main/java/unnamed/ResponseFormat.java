package unnamed;

/**
 * The form a request asks its response in: RAW is the body as it comes, JSON asks the server for
 * JSON.
 */
public enum ResponseFormat {
    RAW,
    JSON
}
