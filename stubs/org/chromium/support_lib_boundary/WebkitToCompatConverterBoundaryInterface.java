/* Stand-in for WebView's support-library boundary: the webkit-to-compat converter (type only). */
package org.chromium.support_lib_boundary;

/**
 * No methods here, unlike the real converter interface.
 */
public interface WebkitToCompatConverterBoundaryInterface {
}
