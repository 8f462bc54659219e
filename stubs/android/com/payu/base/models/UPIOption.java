/* Stand-in for PayU CheckoutPro (a billing service, not rebuilt here): UPI, paid from a VPA. */
package com.payu.base.models;

public class UPIOption extends PaymentOption {
    private String vpa;

    public String getVpa() {
        return vpa;
    }

    public void setVpa(String vpa) {
        this.vpa = vpa;
    }
}
