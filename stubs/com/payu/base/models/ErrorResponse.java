/* Stand-in for PayU's error response. */
package com.payu.base.models;

public class ErrorResponse {
    private String errorMessage;
    private Integer errorCode;

    public ErrorResponse(Integer errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Integer getErrorCode() {
        return errorCode;
    }
}
