/* Stand-in for PayU CheckoutPro (a billing service, not rebuilt here): the state of the wallet / UPI
   screen. A wallet takes an Indian mobile number (10 digits, starting with 6 to 9), UPI a VPA
   (name@bank). Verifying answers at once: a well-formed number or VPA is taken as verified. */
package com.payu.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.payu.base.models.PaymentFlowState;
import com.payu.base.models.PaymentModel;
import com.payu.base.models.PaymentOption;
import com.payu.base.models.PaymentType;
import com.payu.ui.SdkUiInitializer;
import com.payu.ui.model.listeners.PayUCheckoutProListener;

import java.util.HashMap;

public class WalletViewModel extends AndroidViewModel {
    public final MutableLiveData<String> walletNameLiveData = new MutableLiveData<>();
    public final MutableLiveData<PaymentOption> paymentOptionLiveData = new MutableLiveData<>();
    /** The message under the number, or null. */
    public final MutableLiveData<String> errorLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> verifiedLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> verifyNumberViewLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> verifiedTextViewLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> footerWalletNameViewLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> saveWalletLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> verifyProgressBarLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> verifiedIconLiveData = new MutableLiveData<>();
    /** true: ask the phone for its number (once, until the answer clears isPhoneHintRequested). */
    public final MutableLiveData<Boolean> phoneHintLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isErrorLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> phoneLabelLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> payButtonLabelLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> payButtonVisibilityLiveData = new MutableLiveData<>();
    /** true: run the text watcher's handling on the number as it stands. */
    public final MutableLiveData<Boolean> triggerTextWatcherEventLiveData = new MutableLiveData<>();
    /** The first-digit message, or null. */
    public final MutableLiveData<String> firstDigitErrorLiveData = new MutableLiveData<>();
    /** A number to put in the field (the picked one). */
    public final MutableLiveData<String> nonEmittableErrorLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isPayOptionValid = new MutableLiveData<>();

    public PaymentOption walletPaymentOption;
    public PaymentFlowState paymentFlowState;
    public PaymentType paymentInstrument;
    public PayUCheckoutProListener paymentSdkListener = SdkUiInitializer.checkoutProListener;
    public boolean isPhoneHintRequested;
    private String phone = "";

    public WalletViewModel(Application application, HashMap<String, PaymentModel> arguments) {
        super(application);
        PaymentModel model = arguments.get("paymentModel");
        walletPaymentOption = model.getPaymentOption();
        paymentFlowState = model.getPaymentFlowState();
        paymentInstrument = walletPaymentOption.getPaymentType();
        paymentOptionLiveData.setValue(walletPaymentOption);
        walletNameLiveData.setValue(walletPaymentOption.getBankName());
        footerWalletNameViewLiveData.setValue(walletPaymentOption.getBankName());
        saveWalletLiveData.setValue(paymentInstrument == PaymentType.WALLET);
        phoneLabelLiveData.setValue(paymentInstrument == PaymentType.WALLET ? "Mobile number" : "UPI ID");
        payButtonLabelLiveData.setValue("Pay");
        onPhoneNumberChanged("");
    }

    public void onPhoneNumberFocusChanged(boolean hasFocus) {
        if (hasFocus && phone.isEmpty() && !isPhoneHintRequested && paymentInstrument == PaymentType.WALLET) {
            isPhoneHintRequested = true;
            phoneHintLiveData.setValue(true);
        }
    }

    /** Each edit: the first-digit check, Verify shown for a well-formed entry, any verification undone. */
    public void onPhoneNumberChanged(String text) {
        phone = text.trim();
        boolean badFirstDigit = paymentInstrument == PaymentType.WALLET && !phone.isEmpty() && "6789".indexOf(phone.charAt(0)) < 0;
        firstDigitErrorLiveData.setValue(badFirstDigit ? "Mobile number must start with 6, 7, 8 or 9" : null);
        isErrorLiveData.setValue(badFirstDigit);
        verifyNumberViewLiveData.setValue(isWellFormed(phone));
        setVerified(false);
    }

    public void onVerifyClicked(String text) {
        verifyNumberViewLiveData.setValue(false);
        verifyProgressBarLiveData.setValue(true);
        boolean verified = isWellFormed(text.trim());
        verifyProgressBarLiveData.setValue(false);
        errorLiveData.setValue(verified ? null : (paymentInstrument == PaymentType.WALLET ? "Enter a valid mobile number" : "Enter a valid UPI ID"));
        isErrorLiveData.setValue(!verified);
        setVerified(verified);
    }

    private void setVerified(boolean verified) {
        verifiedLiveData.setValue(verified);
        verifiedIconLiveData.setValue(verified);
        verifiedTextViewLiveData.setValue(verified);
        payButtonVisibilityLiveData.setValue(verified);
        isPayOptionValid.setValue(verified);
    }

    private boolean isWellFormed(String text) {
        return text.matches(paymentInstrument == PaymentType.WALLET ? "[6-9][0-9]{9}" : "[^@\\s]+@[^@\\s]+");
    }
}
