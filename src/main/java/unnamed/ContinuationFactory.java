package unnamed;

/**
 * A function of two arguments (a receiver or value, and a continuation or second value).
 */
public interface ContinuationFactory extends kotlin.jvm.functions.Function2<Object, Object, Object> {

    @Override
    Object invoke(Object first, Object second);
}
