/*
 * Collector that writes each emitted value into a shared AtomicReference, so the reference holds
 * the latest value, then returns the unit marker. Equality and hash come from a method-reference
 * descriptor of AtomicReference.set bound to the same reference.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicSetFunction implements ValueCollector, FunctionDelegateHolder {
  public final AtomicReference reference;

  public AtomicSetFunction(AtomicReference atomicReference) { this.reference = atomicReference; }

  @Override
  public final Object emit(Object value, CompletionContinuation continuation) {
    // A value that isn't a CollectedValue throws ClassCastException here.
    CollectedValue subscription = (CollectedValue)value;
    this.reference.set(subscription);
    return UnitValue.INSTANCE;
  }

  @Override
  public final boolean equals(Object other) { return other instanceof ValueCollector && other instanceof FunctionDelegateHolder && getFunctionDelegate().equals(((FunctionDelegateHolder)other).getFunctionDelegate()); }

  @Override
  public final CallableFunction getFunctionDelegate() { return new AdaptedMethodReference(2, this.reference, AtomicReference.class, "set", "set(Ljava/lang/Object;)V", 4); }

  @Override
  public final int hashCode() { return getFunctionDelegate().hashCode(); }
}
