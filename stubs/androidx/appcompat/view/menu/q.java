/* Stand-in for appcompat's MenuItemImpl (shrunk q): passed through hover callbacks only. */
package androidx.appcompat.view.menu;

public class q {
}
