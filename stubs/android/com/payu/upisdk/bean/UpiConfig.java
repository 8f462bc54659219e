/* Stand-in for PayU's UPI SDK (part of a billing service, not rebuilt here): one UPI payment's setup. */
package com.payu.upisdk.bean;

public class UpiConfig {
    private String payuPostData;

    /** The payment's post data, "name=value&name=value...". */
    public String getPayuPostData() {
        return payuPostData;
    }

    public void setPayuPostData(String payuPostData) {
        this.payuPostData = payuPostData;
    }
}
