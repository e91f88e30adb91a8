package unnamed;

/**
 * The analytics service events are sent to.
 */
public interface AnalyticsBridge {
}
