/* Stand-in for PayU CheckoutPro (a billing service, not rebuilt here): where the merchant hands back
   the hashes that the checkout asked for. */
package com.payu.ui.model.listeners;

import java.util.HashMap;

public interface PayUHashGenerationListener {
    /** hashName -> hash, one entry for each hash asked for. */
    void onHashGenerated(HashMap<String, String> map);
}
