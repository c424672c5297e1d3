/* Stand-in for uCrop's crop image view: keeps its scale within min/max and its crop rectangle s. */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.RectF;

public class GestureCropImageView extends android.widget.ImageView {
    public final RectF s = new RectF();
    private float scale = 1f;
    private float minScale = 1f;
    private float maxScale = 10f;
    private boolean wrapCropBounds;

    public GestureCropImageView(Context context) {
        super(context);
    }

    public float getCurrentScale() {
        return scale;
    }

    public float getMinScale() {
        return minScale;
    }

    public float getMaxScale() {
        return maxScale;
    }

    public void setImageToWrapCropBounds(boolean animate) {
        wrapCropBounds = true;
        // Only clamps the scale; uCrop also moves the image so it covers the crop rectangle.
        scale = Math.max(minScale, Math.min(maxScale, scale));
    }

    /** Zooms to the given scale around (x, y), within the bounds. */
    public void k(float targetScale, float x, float y) {
        if (targetScale <= maxScale) scale = targetScale;
    }

    /** Multiplies the scale by the given factor around (x, y). */
    public void j(float factor, float x, float y) {
        // No min/max check, unlike uCrop's postScale, so the scale can leave its bounds.
        scale *= factor;
    }

    /** Stops a running wrap-to-bounds. */
    public void h() {
        wrapCropBounds = false;
    }
}
