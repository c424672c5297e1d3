/* Stand-in for a Material button callback interface (shrunk a_2) with its one no-argument method w. */
package com.google.android.material.button;

public interface a_2 {
    void w();
}
