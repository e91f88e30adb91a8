/*
 * An ApiCall subclass that adds nothing and passes its three constructor arguments straight to
 * ApiCall.
 */
package unnamed;

public final class ModuleRequest extends ApiCall
{
    public ModuleRequest(final String s, final Class clazz, final ApiCallConfig config) {
        super(s, clazz, config);
    }
}
