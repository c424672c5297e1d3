/* Stand-in for a uCrop callback interface (shrunk b). */
package com.yalantis.ucrop.callback;

public interface b {
}
