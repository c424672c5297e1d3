/* Stand-in for WebView's support-library boundary: the provider factory. */
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

/**
 * Only two of the real factory interface's methods are declared here.
 */
public interface WebViewProviderFactoryBoundaryInterface {
    String[] getSupportedFeatures();

    InvocationHandler getWebkitToCompatConverter();
}
