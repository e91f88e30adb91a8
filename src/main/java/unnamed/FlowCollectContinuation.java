/*
 * Continuation for a suspended collect call on an exception-catching flow. On resume it stores the
 * result, sets the sign bit of label and calls collect again with itself, so collect can tell a
 * resumed call from a fresh one.
 */
package unnamed;

public final class FlowCollectContinuation extends ContinuationImpl {
   public final ExceptionCatchingFlow flow;

   public Object result;
   public int label;
   public CollectState state;
   public ExceptionCatchingFlow collector;

   public FlowCollectContinuation(ExceptionCatchingFlow flow, CompletionContinuation completion) {
      super(completion);
      this.flow = flow;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.flow.collect(null, this);
   }
}
