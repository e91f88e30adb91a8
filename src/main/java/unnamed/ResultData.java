package unnamed;

/**
 * A result handed back by a query; none is ever made here.
 */
public final class ResultData {
}
