/* Stand-in for appcompat's CascadingMenuPopup.CascadingMenuInfo (shrunk h): the menu it shows. */
package androidx.appcompat.view.menu;

public class h {
    public final o b;

    public h(o menu) { this.b = menu; }
}
