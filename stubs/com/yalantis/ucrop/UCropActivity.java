/* Stand-in for uCrop's crop screen: holds the crop view m. */
package com.yalantis.ucrop;

import com.yalantis.ucrop.view.GestureCropImageView;

public class UCropActivity extends android.app.Activity {
    public GestureCropImageView m;
}
