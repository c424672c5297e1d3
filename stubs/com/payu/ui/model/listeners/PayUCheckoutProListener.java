/* Stand-in for PayU CheckoutPro's result callbacks. */
package com.payu.ui.model.listeners;

import android.webkit.WebView;

import com.payu.base.models.ErrorResponse;

import java.util.HashMap;

public interface PayUCheckoutProListener {
    void generateHash(HashMap<String, String> params, PayUHashGenerationListener listener);

    void onError(ErrorResponse errorResponse);

    void onPaymentSuccess(Object response);

    void onPaymentFailure(Object response);

    void onPaymentCancel(boolean isTxnInitiated);

    void setWebViewProperties(WebView webView, Object bank);
}
