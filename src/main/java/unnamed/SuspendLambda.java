/*
 * Coroutine base that stores a fixed arity and has its own toString for when no completion is set.
 */
package unnamed;

public abstract class SuspendLambda extends CoroutineImplBase implements ArityFunction {

    private final int arity;

    public SuspendLambda(int i, CompletionContinuation completionContinuation) {
        super(completionContinuation);
        this.arity = i;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        // The getClass call throws if the shared factory is null, before any rendering happens.
        if (getCompletion() == null) {
            ReflectionFactoryHolder.factory.getClass();
            return LambdaRenderer.render(this);
        }
        return super.toString();
    }
}
