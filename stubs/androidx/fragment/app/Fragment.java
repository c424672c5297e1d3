/* Stand-in for androidx Fragment: a platform Fragment. */
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
}
