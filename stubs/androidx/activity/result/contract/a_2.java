/* Stand-in for a merged class under an androidx activity shrunk name: dagger's InstanceFactory holding a Context. */
package androidx.activity.result.contract;

import android.content.Context;

public class a_2 {
    public final Context a;

    public a_2(Context context) { a = context; }
}
