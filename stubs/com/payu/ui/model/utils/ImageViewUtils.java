/* Stand-in for PayU's image helper: shows the image details in the view. */
package com.payu.ui.model.utils;

import android.widget.ImageView;

import com.payu.base.models.ImageDetails;

public class ImageViewUtils {
    public static final ImageViewUtils INSTANCE = new ImageViewUtils();

    public static void setImage(ImageView view, ImageDetails details) {
        if (view == null || details == null) return;
        if (details.bitmap != null) view.setImageBitmap(details.bitmap);
        else view.setImageResource(details.resource);
    }
}
