/* Stand-in for Play services measurement's consent status under its shrunk name b2. */
package com.google.android.gms.measurement.internal;

public enum b2 { UNINITIALIZED, POLICY, DENIED, GRANTED }
