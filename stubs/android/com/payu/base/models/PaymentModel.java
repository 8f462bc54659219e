/* Stand-in for PayU CheckoutPro (a billing service, not rebuilt here): a payment option together with
   the flow state it is paid in. */
package com.payu.base.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries a payment option and its flow state; both cross a Parcel as Serializable and are read
 * back in the order written.
 */
public class PaymentModel implements Parcelable {
    private PaymentOption paymentOption;
    private PaymentFlowState paymentFlowState;

    public PaymentModel() {
    }

    protected PaymentModel(Parcel in) {
        paymentOption = (PaymentOption) in.readSerializable();
        paymentFlowState = (PaymentFlowState) in.readSerializable();
    }

    public PaymentOption getPaymentOption() {
        return paymentOption;
    }

    public void setPaymentOption(PaymentOption paymentOption) {
        this.paymentOption = paymentOption;
    }

    public PaymentFlowState getPaymentFlowState() {
        return paymentFlowState;
    }

    public void setPaymentFlowState(PaymentFlowState paymentFlowState) {
        this.paymentFlowState = paymentFlowState;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(paymentOption);
        dest.writeSerializable(paymentFlowState);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaymentModel> CREATOR = new Creator<PaymentModel>() {
        @Override
        public PaymentModel createFromParcel(Parcel in) {
            return new PaymentModel(in);
        }

        @Override
        public PaymentModel[] newArray(int size) {
            return new PaymentModel[size];
        }
    };
}
