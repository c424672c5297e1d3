/* Stand-in for merged file/parcel helpers under the shrunk name nativecode.b (H temp file, y/x copy, u close, A unparcel). */
package com.facebook.imagepipeline.nativecode;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class b {
    public static File H(Context context) {
        try {
            // createTempFile adds a random part and a .tmp suffix; androidx's TypefaceCompatUtil
            // instead tries numbered names that include the thread id.
            return File.createTempFile(".font" + android.os.Process.myPid() + "-", null, context.getCacheDir());
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean y(File file, InputStream in) {
        if (in == null) return false;
        try (FileOutputStream out = new FileOutputStream(file, false)) {
            in.transferTo(out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean x(File file, Resources res, int id) {
        InputStream in = null;
        try {
            in = res.openRawResource(id);
            return y(file, in);
        } finally {
            u(in);
        }
    }

    public static void u(Closeable c) {
        if (c != null) try { c.close(); } catch (IOException ignored) { }
    }

    public static Object A(byte[] bytes, Parcelable.Creator<?> creator) {
        Parcel p = Parcel.obtain();
        try {
            p.unmarshall(bytes, 0, bytes.length);
            p.setDataPosition(0);
            return creator.createFromParcel(p);
        } finally {
            p.recycle();
        }
    }
}
