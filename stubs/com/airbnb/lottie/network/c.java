/* Stand-in for a shrunk merged builder (c): WindowInsetsCompat.Builder over a d2 impl; c() builds. */
package com.airbnb.lottie.network;

import androidx.core.view.d2;
import androidx.core.view.l2;

public class c {
    public final Object b_2;

    public c(l2 insets) {
        b_2 = new d2(insets);
    }

    public l2 c() {
        return ((d2) b_2).build();
    }
}
