/* Stand-in for PayU CheckoutPro (a billing service, not rebuilt here): an error the checkout reports. */
package com.payu.base.models;

public class ErrorResponse {
    private Integer errorCode;
    private String errorMessage;

    public ErrorResponse() {
    }

    public ErrorResponse(Integer errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
