/* Stand-in for PayU's UI initializer: holds the API layer (none until a checkout starts). */
package com.payu.ui;

public class SdkUiInitializer {
    public static com.payu.base.models.BaseApiLayer apiLayer;

    public static com.payu.base.models.BaseApiLayer getApiLayer() {
        return apiLayer;
    }
}
