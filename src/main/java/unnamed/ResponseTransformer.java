/*
 * Declares a single conversion from a ResponseModel to a KeyHolderBase.
 */
package unnamed;

public interface ResponseTransformer
{
    KeyHolderBase transform(final ResponseModel bidResponseModel);
}
