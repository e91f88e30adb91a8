/*
 * Source that exposes a data stream and a fetch driven by continuations.
 */
package unnamed;

public interface DataProvider {

    DataStream getData();

    Object fetch(ContinuationFactory created, CompletionContinuation continuation);
}
