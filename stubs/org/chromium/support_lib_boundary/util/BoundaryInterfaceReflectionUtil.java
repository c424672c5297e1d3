/* Stand-in for WebView's BoundaryInterfaceReflectionUtil: wraps an invocation handler as a boundary interface proxy. */
package org.chromium.support_lib_boundary.util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public class BoundaryInterfaceReflectionUtil {
    public static <T> T castToSuppLibClass(Class<T> clazz, InvocationHandler handler) {
        if (handler == null) return null;
        return clazz.cast(Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[] {clazz}, handler));
    }
}
