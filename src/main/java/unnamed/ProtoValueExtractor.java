/*
 * Unwraps a protobuf Any from index 0 of a call's argument list and returns its value field as a
 * ByteString.
 */
package unnamed;

import com.explorestack.protobuf.Any;

import java.util.ArrayList;

public final class ProtoValueExtractor implements FunctionInterface {
    public ProtoValueExtractor() {
    }

    @Override // unnamed.FunctionInterface
    public final Object call(ArrayList arrayList, DelegatingHandler delegatingHandler) {
        return ((Any) arrayList.get(0)).getValue();
    }
}
