/* Stand-in for appcompat's ActionMenuView: a platform ActionMenuView with the shrunk fields the LIB callbacks read. */
package androidx.appcompat.widget;

import android.content.Context;
import androidx.appcompat.view.menu.m;

public class ActionMenuView extends android.widget.ActionMenuView {
    public Object A;
    public m v;
    public ActionMenuPresenter t = new ActionMenuPresenter(this);

    public ActionMenuView(Context context) { super(context); }
}
