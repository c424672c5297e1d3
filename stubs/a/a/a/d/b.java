/* Stand-in for a merged helper under the shrunk name a.a.a.d.b: c = begin a fragment transaction, z = pass a value on. */
package a.a.a.d;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class b {
    public static T c(FragmentManager manager, FragmentManager owner) { return new T(manager.beginTransaction()); }

    public static Object z(Object value) { return value; }

    /* Shrunk transaction: e = replace, c = addToBackStack, h = commit. */
    public static final class T {
        private final FragmentTransaction t;

        T(FragmentTransaction t) { this.t = t; }

        public T e(int containerId, Fragment fragment, String tag) { t.replace(containerId, fragment, tag); return this; }
        public T c(String name) { t.addToBackStack(name); return this; }
        public int h(boolean allowStateLoss) { return allowStateLoss ? t.commitAllowingStateLoss() : t.commit(); }
    }
}
