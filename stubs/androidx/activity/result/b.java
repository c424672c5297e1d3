/* Stand-in for androidx activity's ActivityResultCallback (shrunk b). */
package androidx.activity.result;

public interface b<O> {
    void d(O result);
}
