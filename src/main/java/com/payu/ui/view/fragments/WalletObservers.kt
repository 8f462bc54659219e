/*
 * Binds the wallet screen to its view model. PhoneNumberTextWatcher sends each finished edit of
 * the phone field to onPhoneNumberChanged. Each Observer copies one LiveData value onto one view
 * of the WalletFragment it holds, as text, error, enabled state, activation or visibility. Every
 * view is reached through a nullable reference, so an emission that arrives while a view is absent
 * changes nothing. Two observers act instead of copying: one calls requestCredentialHint, and one
 * feeds the field's current text back to the view model.
 */
package com.payu.ui.view.fragments

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import com.payu.base.models.PaymentOption

// WalletFragment's helpers: its phone field's text watcher and the observers that put its view model's
// state on its views.

private fun View?.shown(show: Boolean?) {
    // A null flag counts as false. Hiding uses GONE rather than INVISIBLE, so a hidden view gives
    // up its space in the layout; on a null view nothing happens.
    this?.visibility = if (show == true) View.VISIBLE else View.GONE
}

/** Hands each edit of the number to the view model. */
class PhoneNumberTextWatcher(private val fragment: WalletFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // Only the finished text is forwarded; the before and on-change hooks are left empty.
        fragment.viewModel?.onPhoneNumberChanged(s.toString())
    }
}

class WalletNameObserver(private val fragment: WalletFragment) : Observer<String> {
    override fun onChanged(value: String) { fragment.walletNameView?.text = value }
}

class PaymentOptionObserver(private val fragment: WalletFragment) : Observer<PaymentOption> {
    override fun onChanged(value: PaymentOption) { fragment.walletIcon?.contentDescription = value.bankName }
}

class ErrorObserver(private val fragment: WalletFragment) : Observer<String?> {
    /**
     * ErrorObserver and FirstDigitErrorObserver both write the same field's error, so the later
     * emission wins, and a null value clears the error.
     */
    override fun onChanged(value: String?) { fragment.phoneEditText?.error = value }
}

/** A verified number is kept as it is. */
class VerifiedObserver(private val fragment: WalletFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) { fragment.phoneEditText?.isEnabled = !value }
}

class VerifyNumberViewObserver(private val fragment: WalletFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) { fragment.verifyNumberView.shown(value) }
}

class VerifiedTextViewObserver(private val fragment: WalletFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) { fragment.verifiedTextView.shown(value) }
}

class FooterWalletNameObserver(private val fragment: WalletFragment) : Observer<String> {
    override fun onChanged(value: String) { fragment.footerWalletNameView?.text = value }
}

class SaveWalletObserver(private val fragment: WalletFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) { fragment.walletFooter.shown(value) }
}

class VerifyProgressBarObserver(private val fragment: WalletFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) { fragment.verifyProgressBar.shown(value) }
}

class VerifiedIconObserver(private val fragment: WalletFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) { fragment.verifiedIcon.shown(value) }
}

/** Opens the phone number hint picker. */
class PhoneHintObserver(private val fragment: WalletFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // A false value does nothing, and each true emission calls requestCredentialHint again.
        if (value) WalletFragment.requestCredentialHint(fragment)
    }
}

/** The number's box is drawn in its error state while activated. */
class IsErrorObserver(private val fragment: WalletFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) { fragment.phoneNumberLayout?.isActivated = value }
}

class PhoneLabelObserver(private val fragment: WalletFragment) : Observer<String> {
    override fun onChanged(value: String) { fragment.phoneNumberLabel?.text = value }
}

class PayButtonLabelObserver(private val fragment: WalletFragment) : Observer<String> {
    override fun onChanged(value: String) { fragment.payButton?.text = value }
}

class PayButtonVisibilityObserver(private val fragment: WalletFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) { fragment.payButton.shown(value) }
}

class TextWatcherEventObserver(private val fragment: WalletFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // A true value replays the field's current text through the same path a typed edit takes,
        // so the view model can recheck a number it already holds; false does nothing.
        if (value) fragment.viewModel?.onPhoneNumberChanged(fragment.phoneEditText?.text.toString())
    }
}

class FirstDigitErrorObserver(private val fragment: WalletFragment) : Observer<String?> {
    override fun onChanged(value: String?) { fragment.phoneEditText?.error = value }
}

/** Puts the number in the field. */
class NonEmittableErrorObserver(private val fragment: WalletFragment) : Observer<String?> {
    override fun onChanged(value: String?) { fragment.phoneEditText?.setText(value) }
}

class PayOptionValidObserver(private val fragment: WalletFragment) : Observer<Boolean> {
    /**
     * Only this flag decides whether the button is enabled, while PayButtonVisibilityObserver
     * separately shows or hides the same button.
     */
    override fun onChanged(value: Boolean) { fragment.payButton?.isEnabled = value }
}
