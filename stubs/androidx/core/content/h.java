/* Stand-in for androidx core's ContextCompat under its shrunk name h (no-backup files dir). */
package androidx.core.content;

import android.content.Context;
import java.io.File;

public class h {
    public static File getNoBackupFilesDir(Context context) { return context.getNoBackupFilesDir(); }
}
