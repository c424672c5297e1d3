/* Stand-in for androidx Fragment: a platform Fragment with the androidx accessors the app uses. */
package androidx.fragment.app;

import android.content.Context;

public class Fragment extends android.app.Fragment {
    public Context requireContext() {
        Context c = getContext();
        if (c == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return c;
    }

    public FragmentActivity requireActivity() {
        if (getActivity() == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return (FragmentActivity) getActivity();
    }

    public FragmentManager getParentFragmentManager() { return new FragmentManager(getFragmentManager()); }
}
