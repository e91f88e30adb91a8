/*
 * Resolver that reads the rendering SDK version from the ImpressionData passed as its first
 * argument.
 */
package unnamed;

import com.fyber.fairbid.ads.ImpressionData;

import java.util.ArrayList;

/**
 * Get the rendering sdk version from {@link ImpressionData}
 */
public final class RenderingSdkVersionProvider implements FunctionInterface {
    @Override
    public final Object resolve(ArrayList args, Registry registry) {
        // An empty args list throws IndexOutOfBoundsException, and a first argument of another
        // type throws ClassCastException.
        ImpressionData impressionData = (ImpressionData) args.get(0);
        return impressionData.getRenderingSdkVersion();
    }
}
