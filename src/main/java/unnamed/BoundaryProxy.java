package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * Turns an InvocationHandler from the WebView provider into an object of a boundary interface.
 */
public final class BoundaryProxy {
    private BoundaryProxy() {
    }

    public static Object castTo(Class cls, InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        return Proxy.newProxyInstance(BoundaryProxy.class.getClassLoader(), new Class[]{cls}, handler);
    }
}
