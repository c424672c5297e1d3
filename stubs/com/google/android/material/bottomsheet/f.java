/* Stand-in for Material's BottomSheetDialog base under its shrunk name f: an AppCompatDialog. */
package com.google.android.material.bottomsheet;

import android.content.Context;
import androidx.appcompat.app.AppCompatDialog;

public class f extends AppCompatDialog {
    public f(Context context, int theme) { super(context, theme); }
}
