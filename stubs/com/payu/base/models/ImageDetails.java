/* Stand-in for PayU's image details: a bitmap or a drawable resource. */
package com.payu.base.models;

public class ImageDetails {
    public android.graphics.Bitmap bitmap;
    public int resource;
}
