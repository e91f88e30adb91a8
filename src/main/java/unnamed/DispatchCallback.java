/*
 * One callback class with three behaviours. Each constructor picks the behaviour by fixing mode: 0
 * and 1 forward count and amount to EventHandlers.dispatch, and 2 adds them into per-key totals.
 */
package unnamed;

import java.util.HashMap;

/**
 * target's type depends on mode: an ObservableSource for modes 0 and 1, and an EventContext for
 * mode 2.
 */
public final class DispatchCallback implements yads.EventCallback, ListenerEvent {
  public final int mode;
  public final Object target;
  public final int count;
  public final long amount;

  public DispatchCallback(yads.ObservableSource observableSource, int count, long amount) {
    this.mode = 0;
    this.target = observableSource;
    this.count = count;
    this.amount = amount;
  }

  @Override
  public final void invoke(Object obj) {
    int mode = this.mode;
    long amount = this.amount;
    int count = this.count;
    Object target = this.target;
    switch (mode) {
      case 0:
        // Modes 0 and 1 call different dispatch overloads, which differ only in the order of
        // amount and count.
        yads.EventHandlers.dispatch((yads.ObservableSource) target, count, amount, (yads.EventData) obj);
        return;
      case 1:
        yads.EventHandlers.dispatch((yads.ObservableSource) target, amount, count, (yads.EventData) obj);
        return;
      default:
        // Adds the amount and count to the running totals kept per key
        EventContext eventContext = (EventContext) target;
        BandwidthStats stats = (BandwidthStats) obj;
        HashMap countTotals = stats.countTotals;
        HashMap amountTotals = stats.amountTotals;
        PeriodId periodId = eventContext.period;
        // Without a period no key can be built, so nothing is recorded.
        if (periodId != null) {
          String key = stats.sessionKeys.keyFor(eventContext.source, periodId);
          Long previousAmount = (Long) amountTotals.get(key);
          Long previousCount = (Long) countTotals.get(key);
          // A key not seen before starts from zero. For example, with a stored amount of 100 and
          // an amount of 50, the entry becomes 150, and the count is incremented the same way.
          amountTotals.put(key, Long.valueOf((previousAmount == null ? 0L : previousAmount.longValue()) + amount));
          countTotals.put(key, Long.valueOf((previousCount == null ? 0L : previousCount.longValue()) + count));
        }
    }
  }

  public DispatchCallback(EventContext eventContext, int count, long amount, long unused) {
    this.mode = 2;
    this.target = eventContext;
    this.count = count;
    this.amount = amount;
  }

  public DispatchCallback(yads.ObservableSource observableSource, long amount, int count) {
    this.mode = 1;
    this.target = observableSource;
    this.amount = amount;
    this.count = count;
  }

}
