/* Stand-in for androidx core's ContextCompat: forwards to the platform Context. */
package androidx.core.content;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

public class ContextCompat {
    public static Drawable getDrawable(Context context, int id) { return context.getDrawable(id); }

    public static int getColor(Context context, int id) { return context.getColor(id); }

    public static int checkSelfPermission(Context context, String permission) { return context.checkSelfPermission(permission); }

    public static void startActivity(Context context, Intent intent, Bundle options) { context.startActivity(intent, options); }
}
