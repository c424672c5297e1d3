/* Stand-in for Play services measurement's event logger under its shrunk name h2 (K/W log an event). */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

public class h2 {
    public final List<String> events = new ArrayList<>();

    public void zzb() { }

    public void K(String origin, String name, Bundle params, boolean a, boolean b, long time) { events.add(origin + ":" + name); }

    public void W(String origin, String name, Bundle params) { K(origin, name, params, true, true, System.currentTimeMillis()); }
}
