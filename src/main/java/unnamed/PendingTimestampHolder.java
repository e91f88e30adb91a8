/*
 * Collector slot of a shared value flow. It records the index that its collector waits at, and a
 * negative index marks the slot as free.
 */
package unnamed;

public final class PendingTimestampHolder extends FlowSlot {
  public long pendingTimestamp;
  public SuspendedWaiter pending;

  @Override
  public final boolean accept(SlotAllocator source) {
    SharedValueFlow bitrateEstimator = (SharedValueFlow)source;
    // A slot that already holds a non-negative index is in use and refuses the new collector.
    if(pendingTimestamp >= 0) return false;
    else {
      long currentTimestamp = bitrateEstimator.currentIndex;
      // Lowers the flow's minimum collector index whenever this new index is smaller.
      if(currentTimestamp < bitrateEstimator.minCollectorIndex) bitrateEstimator.minCollectorIndex = currentTimestamp;
      pendingTimestamp = currentTimestamp;

      return true;
    }
  }

  @Override
  public final CompletionContinuation[] drain(SlotAllocator source) {
    SharedValueFlow bitrateEstimator = (SharedValueFlow)source;
    long timestamp1 = pendingTimestamp;
    // The slot is reset to free and its waiter cleared before the old index goes to releaseSlot,
    // which returns the continuations to resume.
    pendingTimestamp = -1;
    pending = null;
    return bitrateEstimator.releaseSlot(timestamp1);
  }
}
