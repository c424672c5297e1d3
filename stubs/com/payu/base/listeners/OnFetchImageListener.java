/* Stand-in for PayU's image fetch callback. */
package com.payu.base.listeners;

public interface OnFetchImageListener {
    void onImageGenerated(com.payu.base.models.ImageDetails imageDetails);
}
