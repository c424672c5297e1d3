/* Stand-in for Play services measurement's consent type under its shrunk name y1. */
package com.google.android.gms.measurement.internal;

public enum y1 { AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }
