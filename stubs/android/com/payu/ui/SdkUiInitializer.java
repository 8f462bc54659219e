/* Stand-in for PayU CheckoutPro (a billing service, not rebuilt here): what the checkout's screens share. */
package com.payu.ui;

import com.payu.base.models.BaseApiLayer;
import com.payu.ui.model.listeners.PayUCheckoutProListener;

public class SdkUiInitializer {
    /** Makes the payments; the stand-in's answers each one unpaid. */
    public static BaseApiLayer apiLayer = new BaseApiLayer();

    /** The merchant's listener of the checkout on screen (set by whoever hosts the checkout's screens). */
    public static PayUCheckoutProListener checkoutProListener;
}
