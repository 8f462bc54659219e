/* Stand-in for PayU CheckoutPro (a billing service, not rebuilt here): a wallet, paid from a phone
   number. */
package com.payu.base.models;

public class WalletOption extends PaymentOption {
    private String phoneNumber;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
