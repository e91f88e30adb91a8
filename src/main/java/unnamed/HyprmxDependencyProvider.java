package unnamed;

import com.hyprmx.android.sdk.core.DependencyHolder;

import java.util.ArrayList;

/**
 * Resolves <code>com.hyprmx.android.sdk.core.DependencyHolder</code>
 */
public final class HyprmxDependencyProvider implements FunctionInterface {
    @Override
    public final Object resolve(ArrayList args, Registry registry) {
        // return instance via the hyprmx SDK object
        return DependencyHolder.INSTANCE;
    }
}
