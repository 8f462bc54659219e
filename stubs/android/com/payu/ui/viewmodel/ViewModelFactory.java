/* Stand-in for PayU CheckoutPro (a billing service, not rebuilt here): builds the checkout's screen
   models from the application and the screen's arguments. */
package com.payu.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.payu.base.models.PaymentModel;

import java.util.HashMap;

public class ViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;
    private final HashMap<String, PaymentModel> arguments;

    public ViewModelFactory(Application application, HashMap<String, PaymentModel> arguments) {
        this.application = application;
        this.arguments = arguments;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass == WalletViewModel.class) {
            return (T) new WalletViewModel(application, arguments);
        }
        throw new IllegalArgumentException("Unknown view model " + modelClass.getName());
    }
}
