/*
 * Reads the pool size from a JVM system property once, at class load. A missing property makes
 * getClass throw; that failure, like any thrown by the parse, becomes null, and the default
 * 2097152 is used.
 */
package unnamed;

public abstract class JsonConfig {
    public static final int POOL_SIZE;

    static {
        Object result;
        try {
            String property = System.getProperty("kotlinx.serialization.json.pool.size");
            property.getClass();
            result = StringParsing.toIntOrNull(property);
        } catch (Throwable error) {
            result = new FailureResult(error);
        }
        // A FailureResult stands for any caught throwable; turning it into null sends it to the
        // default branch.
        if (result instanceof FailureResult) {
            result = null;
        }
        Integer poolSize = (Integer) result;
        if (poolSize != null) {
            POOL_SIZE = poolSize.intValue();
        } else {
            POOL_SIZE = 2097152;
        }
    }
}
