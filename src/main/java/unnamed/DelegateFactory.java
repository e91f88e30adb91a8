package unnamed;

/**
 * A suspending block compiled to a continuation class, which makes its own continuation for a call.
 */
public interface DelegateFactory {

    CompletionContinuation create(Object receiver, CompletionContinuation completion);
}
