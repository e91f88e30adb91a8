/*
 * Declares conversions of a value to and from bytes, a schema lookup, and reading or merging
 * through a continuation.
 */
package unnamed;

public interface ValueTransformer {
    Object readFrom(ContinuationFactory source, ContinuationImpl continuation);

    Schema getSchema();

    Object fromBytes(ByteSource bytes);

    Object toBytes(ContinuationImpl continuation);

    Object mergeFrom(ViewFunctionBase existing, ContinuationImpl continuation);
}
