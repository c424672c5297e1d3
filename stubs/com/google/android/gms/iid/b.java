/* Stand-in for a merged helper under the shrunk name iid.b: v reads a package's signatures. */
package com.google.android.gms.iid;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

public class b {
    @SuppressWarnings("deprecation")
    public Signature[] v(PackageManager pm, String packageName) throws PackageManager.NameNotFoundException {
        return pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }
}
