/* Stand-in for a Play services location source under its shrunk name o (constructor argument only). */
package com.google.android.gms.location;

public class o {
}
