/*
 * A Transformer whose behaviour is picked by the integer it. It wraps raw results, passes update
 * results through, or ignores its input and returns a fixed value such as null, FALSE or a
 * constant. Each case still casts its input, so a non-null input of the wrong type throws
 * ClassCastException even where the value is discarded.
 */
package unnamed;

import java.util.List;

public final class MappingFunction implements Transformer {
    public final int it;

    /**
     * The handler is not kept; this constructor only selects case 1, which returns update results
     * unchanged.
     */
    public MappingFunction(ContextHolder handler) {
        this.it = 1;
    }
    public MappingFunction(int i) {
        this.it = i;
    }
    @Override
    public final Object apply(Object obj) {
        switch (this.it) {
            case 0:
                RawResult rawResult = (RawResult) obj;
                // Only case 0 builds a new object from its input, wrapping the raw result.
                return new WrappedResult(rawResult);
            case 1:
                UpdateResult updateResult = (UpdateResult) obj;
                return updateResult;
            case 2:
                return (UpdateResult) obj;
            case 3:
                // Cases 3, 4 and 7 discard their input and return null, and case 5 maps any
                // throwable to FALSE.
                Throwable ignoredError = (Throwable) obj;
                return null;
            case 4:
                Boolean ignoredFlag = (Boolean) obj;
                return null;
            case 5:
                Throwable ignoredFailure = (Throwable) obj;
                return Boolean.FALSE;
            case 6:
                Throwable ignoredCause = (Throwable) obj;
                // Cases 6 and 8 to 10 map their input to fixed qw3 constants, and case 8 does not
                // even cast it.
                return dramerex.qw3.RESULT_UNKNOWN;
            case 7:
                List list = (List) obj;
                return null;
            case 8:
                return dramerex.qw3.RESULT_UPDATED;
            case 9:
                dramerex.ow3 ignoredResponse = (dramerex.ow3) obj;
                return dramerex.qw3.RESULT_FAILURE_INVALID_RESPONSE;
            case 10:
                dramerex.pw3 ignoredProgram = (dramerex.pw3) obj;
                return dramerex.qw3.RESULT_NOOP_NO_NEW_PROGRAM;
            default:
                dramerex.yu2 ignoredInput = (dramerex.yu2) obj;
                // Any value outside 0 to 10 ignores its input and builds a new pr0 from pr0.z()
                // with code 5.
                dramerex.pr0.Builder builder = dramerex.pr0.z();
                int code = 5;
                builder.setCode(code);
                return (dramerex.pr0) builder.build();
        }
    }
}
