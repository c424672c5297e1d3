/* Stand-in for appcompat's ActionMenuPresenter: reports whether the overflow menu shows (shrunk m). */
package androidx.appcompat.widget;

public class ActionMenuPresenter {
    private final android.widget.ActionMenuView view;

    public ActionMenuPresenter(android.widget.ActionMenuView view) { this.view = view; }

    public boolean m() { return view.isOverflowMenuShowing(); }
}
