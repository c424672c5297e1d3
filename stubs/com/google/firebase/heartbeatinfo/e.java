/* Stand-in for a merged class under the shrunk name heartbeatinfo.e: Fresco's AnimatedDrawableUtil (kind 17). */
package com.google.firebase.heartbeatinfo;

public class e {
    public final int kind;

    public e(int kind) { this.kind = kind; }
}
