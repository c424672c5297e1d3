/* Stand-in for profileinstaller's DiagnosticsCallback (shrunk d). */
package androidx.profileinstaller;

public interface d {
    void g();

    void h(int code, Object data);
}
