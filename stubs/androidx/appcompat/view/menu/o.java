/* Stand-in for appcompat's MenuBuilder (shrunk o): passed through menu callbacks only. */
package androidx.appcompat.view.menu;

public class o {
}
