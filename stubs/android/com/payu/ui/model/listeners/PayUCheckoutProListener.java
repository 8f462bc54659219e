/* Stand-in for PayU CheckoutPro (a billing service, not rebuilt here): the merchant's callbacks for
   one checkout. */
package com.payu.ui.model.listeners;

import android.webkit.WebView;

import com.payu.base.models.ErrorResponse;

import java.util.HashMap;

public interface PayUCheckoutProListener {
    /** response.toString() is a JSON object whose "payuResponse" holds the transaction as JSON text. */
    void onPaymentSuccess(Object response);

    /** Same shape as onPaymentSuccess, with the transaction's status "failure". */
    void onPaymentFailure(Object response);

    void onPaymentCancel(boolean isTxnInitiated);

    void onError(ErrorResponse errorResponse);

    void setWebViewProperties(WebView webView, Object bank);

    /**
     * map holds "hashName" and "hashString"; the merchant signs hashString (hashString + salt,
     * SHA-512) and answers through the listener under hashName.
     */
    void generateHash(HashMap<String, String> map, PayUHashGenerationListener hashGenerationListener);
}
