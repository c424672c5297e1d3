/* Stand-in for GeometricProgressView.TYPE under its shrunk name d. */
package net.bohush.geometricprogressview;

public enum d {
    KITE
}
