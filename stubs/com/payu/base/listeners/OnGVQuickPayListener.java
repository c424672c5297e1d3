/* Stand-in for PayU's quick-pay callback. */
package com.payu.base.listeners;

public interface OnGVQuickPayListener {
    void onError(com.payu.base.models.ErrorResponse errorResponse);

    void onSuccess(Object result);
}
