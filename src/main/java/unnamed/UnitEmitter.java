/*
 * Singleton collector whose emit ignores its arguments and always returns Dispatchers.INSTANCE.
 */
package unnamed;

public final class UnitEmitter implements ValueCollector {
	public final static UnitEmitter INSTANCE = new UnitEmitter();

	@Override
	public final Object emit(Object value, CompletionContinuation continuation) {
		return Dispatchers.INSTANCE;
	}
}
