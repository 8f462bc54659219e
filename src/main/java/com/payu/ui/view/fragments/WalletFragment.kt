/*
 * Hosts the wallet or UPI payment screen. It inflates the form, reads the PaymentModel passed in
 * its arguments, builds a WalletViewModel through ViewModelFactory and binds that model's LiveData
 * streams to observer objects. User input flows the other way: focus changes, the verify link and
 * the pay button forward the typed number to the view model or to SdkUiInitializer.apiLayer. A
 * Google credentials client can be built to show the phone number hint picker, whose result
 * returns through onActivityResult under requestCode and is passed on for verification. Taps on
 * verify and pay first check for a WiFi, cellular or ethernet connection and otherwise show a
 * no-internet snackbar.
 */
package com.payu.ui.view.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.internal.LifecycleActivity
import com.google.android.gms.common.internal.ClientSettings
import com.google.android.gms.signin.SignInOptions
import com.payu.base.models.PaymentModel
import com.payu.base.models.PaymentType
import com.payu.base.models.UPIOption
import com.payu.base.models.WalletOption
import com.payu.ui.R
import com.payu.ui.SdkUiInitializer
import com.payu.ui.model.managers.NetworkManager
import com.payu.ui.model.managers.NetworkManager.NetworkChangeReceiver
import com.payu.ui.model.utils.SnackbarUtils
import com.payu.ui.viewmodel.ViewModelFactory
import com.payu.ui.viewmodel.WalletViewModel
import java.util.HashMap
import java.util.HashSet
import java.util.ArrayList
import java.util.concurrent.locks.ReentrantLock

/**
 * Acts as its own click, focus and GoogleApiClient callback listener, so the same instance is
 * handed to every view and to the credentials client builder.
 */
class WalletFragment : Fragment(), View.OnClickListener, View.OnFocusChangeListener,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Elapsed-realtime stamp of the last accepted pay tap, used to ignore repeat taps within 1000
     * ms.
     */
    var lastClickTime = 0L
    var viewModel: WalletViewModel? = null

    var walletNameView: TextView? = null
    var phoneNumberLayout: RelativeLayout? = null
    var phoneNumberLabel: TextView? = null
    var phoneEditText: EditText? = null
    var verifyNumberView: TextView? = null
    var verifyProgressBar: ProgressBar? = null
    var verifiedIcon: ImageView? = null
    var verifiedTextView: TextView? = null
    var footerWalletNameView: TextView? = null
    var payButton: Button? = null
    var walletFooter: LinearLayout? = null
    var walletIcon: ImageView? = null

    /**
     * Filled in onCreate from the arguments bundle; onCreateView requires it to be non-null.
     */
    var paymentModel: PaymentModel? = null
    /**
     * Set by requestCredentialHint and released by disconnectApiClient.
     */
    var apiClient: GoogleApiClient? = null

    /**
     * Tags the hint picker launch so onActivityResult can tell its result apart from other
     * results.
     */
    val requestCode = 1000

    companion object {
        /**
         * Stores the model under the key "paymentModel", the same key onCreate reads back; a null
         * model is stored as is but then makes onCreateView throw.
         */
        @JvmStatic
        fun newInstance(paymentModel: PaymentModel?): WalletFragment {
            val fragment = WalletFragment()
            val args = Bundle()
            args.putParcelable("paymentModel", paymentModel)
            fragment.arguments = args
            return fragment
        }

        /**
         * Builds a credentials [GoogleApiClient] auto-managed by the fragment's activity and
         * launches the phone number hint picker for it.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun requestCredentialHint(fragment: WalletFragment) {
            // Both non-null assertions throw if the fragment is not attached to an activity.
            val context = fragment.context!!
            val activity = fragment.activity!!
            // Auto-manage ties the client's connection to the activity lifecycle and routes
            // connection failures to this fragment's onConnectionFailed; the client is also kept
            // in apiClient so it can be released later.
            val googleApiClient = GoogleApiClient.Builder(context).addConnectionCallbacks(fragment)
                .enableAutoManage(activity, 0, fragment).addApi(Auth.CREDENTIALS_API).build()
            fragment.apiClient = googleApiClient

            // The picker hides the add-account button and shows a cancel button, so the user can
            // back out without picking.
            val credentialPickerConfig = CredentialPickerConfig.Builder().setShowAddAccountButton(false)
                .setShowCancelButton(true).build()

            // Phone number identifiers are requested, so the credential id returned to
            // onActivityResult is read as a phone number.
            val hintRequest = HintRequest.Builder().setHintPickerConfig(credentialPickerConfig)
                .setPhoneNumberIdentifierSupported(true).build()

            val client = fragment.apiClient
            val pendingIntent = Auth.CredentialsApi.getHintPickerIntent(client!!, hintRequest)
            try {
                // Launching through the fragment delivers the result to this fragment's
                // onActivityResult with requestCode 1000; if sending fails the exception is only
                // printed and no result follows.
                fragment.startIntentSenderForResult(pendingIntent.intentSender, fragment.requestCode, null, 0, 0, 0, null)
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_wallet, container, false)

        walletNameView = view.findViewById(R.id.tvWalletName)
        phoneNumberLabel = view.findViewById(R.id.tvPhoneNumberLabel)
        verifyNumberView = view.findViewById(R.id.tvVerifyNumber)
        verifiedTextView = view.findViewById(R.id.tvVerifiedText)
        footerWalletNameView = view.findViewById(R.id.tvFooterWalletName)
        payButton = view.findViewById(R.id.btnPay)
        walletFooter = view.findViewById(R.id.llWalletFooter)
        walletIcon = view.findViewById(R.id.ivWallet)
        val saveWallet = view.findViewById<SwitchCompat>(R.id.switchSaveWallet)
        verifyProgressBar = view.findViewById(R.id.pbVerify)
        verifiedIcon = view.findViewById(R.id.ivVerified)
        phoneNumberLayout = view.findViewById(R.id.rlPhoneNumber)
        phoneEditText = view.findViewById(R.id.etPhone)

        // The fragment itself handles focus and clicks, while a PhoneNumberTextWatcher tied to
        // this fragment receives text edits.
        phoneEditText?.onFocusChangeListener = this
        verifyNumberView?.setOnClickListener(this)
        payButton?.setOnClickListener(this)
        phoneEditText?.addTextChangedListener(PhoneNumberTextWatcher(this))

        // Initialize the view model.
        val argumentMap = HashMap<String, PaymentModel>()
        // Throws if onCreate found no model in the arguments.
        argumentMap["paymentModel"] = paymentModel!!

        // The view model is only built while the activity is alive; otherwise viewModel stays null
        // and every later viewModel?. call, including the observer setup, is skipped.
        if (activity != null && !activity!!.isFinishing && !activity!!.isDestroyed) {
            val application = activity!!.application
            val factory: ViewModelProvider.Factory = ViewModelFactory(application, argumentMap)
            // Scoping the provider to this fragment returns the same WalletViewModel instance
            // across configuration changes for as long as the fragment exists.
            val model = ViewModelProvider(this, factory).get(WalletViewModel::class.java)
            viewModel = model as WalletViewModel
        }

        // Set up live data observers.
        viewModel?.walletNameLiveData?.observe(this, WalletNameObserver(this))
        viewModel?.paymentOptionLiveData?.observe(this, PaymentOptionObserver(this))
        viewModel?.errorLiveData?.observe(this, ErrorObserver(this))
        viewModel?.verifiedLiveData?.observe(this, VerifiedObserver(this))
        viewModel?.verifyNumberViewLiveData?.observe(this, VerifyNumberViewObserver(this))
        viewModel?.verifiedTextViewLiveData?.observe(this, VerifiedTextViewObserver(this))
        viewModel?.footerWalletNameViewLiveData?.observe(this, FooterWalletNameObserver(this))
        viewModel?.saveWalletLiveData?.observe(this, SaveWalletObserver(this))
        viewModel?.verifyProgressBarLiveData?.observe(this, VerifyProgressBarObserver(this))
        viewModel?.verifiedIconLiveData?.observe(this, VerifiedIconObserver(this))
        viewModel?.phoneHintLiveData?.observe(this, PhoneHintObserver(this))

        viewModel?.isErrorLiveData?.observe(this, IsErrorObserver(this))
        viewModel?.phoneLabelLiveData?.observe(this, PhoneLabelObserver(this))
        viewModel?.payButtonLabelLiveData?.observe(this, PayButtonLabelObserver(this))
        viewModel?.payButtonVisibilityLiveData?.observe(this, PayButtonVisibilityObserver(this))
        viewModel?.triggerTextWatcherEventLiveData?.observe(this, TextWatcherEventObserver(this))
        viewModel?.firstDigitErrorLiveData?.observe(this, FirstDigitErrorObserver(this))
        viewModel?.nonEmittableErrorLiveData?.observe(this, NonEmittableErrorObserver(this))
        viewModel?.isPayOptionValid?.observe(this, PayOptionValidObserver(this))

        // Focus starts in the phone field, and the view model is told directly so its focus state
        // does not depend on whether the listener fires for this request.
        phoneEditText?.requestFocus()
        viewModel?.onPhoneNumberFocusChanged(true)

        return view
    }

    /**
     * With a null apiClient neither call runs and activity is never read; otherwise the fragment
     * must still be attached, since activity is asserted non-null.
     */
    fun disconnectApiClient() {
        apiClient?.stopAutoManage(activity!!)
        apiClient?.disconnect()
    }

    /**
     * Each call creates and registers a fresh connectivity receiver on the application context,
     * replaces the reference held in NetworkManager.networkReceiver, then shows the no-internet
     * message through SnackbarUtils.
     */
    fun showNoInternetSnackbar() {
        val application = context!!.applicationContext
        val networkChangeReceiver = NetworkChangeReceiver()
        NetworkManager.networkReceiver = networkChangeReceiver

        application?.registerReceiver(networkChangeReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

        val message = context!!.resources.getString(R.string.payu_no_internet_connection)
        SnackbarUtils.showSnackbar(message, R.drawable.payu_no_internet, activity!!)
    }

    override fun onClick(view: View?) {

        when (view?.id) {

            R.id.tvVerifyNumber -> {

                // Moves focus to the phone layout so the phone field can report losing focus
                // before verification starts.
                phoneNumberLayout?.requestFocus()

                var netAvailable = false
                val connectivityManager = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                // API 23 and above inspect the active network's transports, while older releases
                // fall back to the legacy network type. Only WiFi, cellular and ethernet count as
                // online, so a missing active network or a capabilities lookup returning null
                // leaves netAvailable false.
                if (Build.VERSION.SDK_INT >= 23) {
                    val activeNetwork = connectivityManager.activeNetwork
                    if (activeNetwork != null) {
                        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                        if (capabilities != null) {
                            netAvailable = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                        }
                    }
                } else {
                    val networkInfo = connectivityManager.activeNetworkInfo
                    if (networkInfo != null) {
                        when (networkInfo.type) {
                            ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_ETHERNET -> netAvailable = true
                        }
                    }
                }

                if (netAvailable) {
                    // A snackbar still showing from an earlier offline attempt is dismissed, and
                    // SnackbarUtils' shared fields are cleared before continuing.
                    if (SnackbarUtils.snackbar?.isShown == true) {
                        SnackbarUtils.snackbar?.dismiss()
                        SnackbarUtils.snackbar = null
                        SnackbarUtils.snackbarMessage = null
                        SnackbarUtils.snackbarAction = null
                    }
                    // The raw field text is passed untrimmed, unlike the pay path.
                    viewModel?.onVerifyClicked(phoneEditText?.text.toString())
                } else {
                    showNoInternetSnackbar()
                }
            }

            R.id.btnPay -> {
                // With lastClickTime at 4500 ms, a tap at 5200 ms gives 700 < 1000 and is dropped,
                // while a tap at 5600 ms gives 1100, proceeds and becomes the new stamp. The stamp
                // is updated before the network check, so a tap made while offline still starts
                // the window.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return
                }
                lastClickTime = SystemClock.elapsedRealtime()

                var netAvailable = false
                val connectivityManager = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                // Same connectivity test as the verify branch.
                if (Build.VERSION.SDK_INT >= 23) {
                    val activeNetwork = connectivityManager.activeNetwork
                    if (activeNetwork != null) {
                        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                        if (capabilities != null) {
                            netAvailable = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                        }
                    }
                } else {
                    val networkInfo = connectivityManager.activeNetworkInfo
                    if (networkInfo != null) {

                        when (networkInfo.type) {
                            ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_ETHERNET -> netAvailable = true
                        }
                    }
                }

                if (netAvailable) {

                    if (SnackbarUtils.snackbar?.isShown == true) {
                        SnackbarUtils.snackbar?.dismiss()
                        SnackbarUtils.snackbar = null
                        SnackbarUtils.snackbarMessage = null
                        SnackbarUtils.snackbarAction = null
                    }
                    val walletViewModel = viewModel
                    if (walletViewModel != null) {
                        // The trimmed text serves as the wallet phone number or as the UPI VPA,
                        // depending on the instrument.
                        val phone = phoneEditText?.text.toString().trim()
                        // Only WALLET and UPI instruments are handled; any other value makes the
                        // tap do nothing.
                        when (walletViewModel.paymentInstrument) {

                            PaymentType.WALLET -> {
                                // The option object held by the view model is updated in place,
                                // then wrapped in a new PaymentModel together with the current
                                // flow state.
                                val walletPaymentOption = walletViewModel.walletPaymentOption as WalletOption
                                walletPaymentOption.phoneNumber = phone
                                // If the SDK's api layer is not initialized, no payment is made
                                // and nothing is shown.
                                val apiLayer = SdkUiInitializer.apiLayer
                                if (apiLayer != null) {
                                    val paymentFlowState = walletViewModel.paymentFlowState
                                    val model = PaymentModel()
                                    model.setPaymentOption(walletPaymentOption)
                                    model.setPaymentFlowState(paymentFlowState)
                                    // The callback built by SnackbarUtils wraps the view model's
                                    // paymentSdkListener.
                                    apiLayer.makePayment(
                                        model,
                                        SnackbarUtils.createPaymentCallback(walletViewModel.paymentSdkListener)
                                    )
                                }
                            }

                            // Mirrors the WALLET branch but sets the option's vpa instead of a
                            // phone number.
                            PaymentType.UPI -> {
                                val upiPaymentOption = walletViewModel.walletPaymentOption as UPIOption
                                upiPaymentOption.vpa = phone
                                val apiLayer = SdkUiInitializer.apiLayer
                                if (apiLayer != null) {
                                    val paymentFlowState = walletViewModel.paymentFlowState
                                    val model = PaymentModel()
                                    model.setPaymentOption(upiPaymentOption)
                                    model.setPaymentFlowState(paymentFlowState)
                                    apiLayer.makePayment(
                                        model,
                                        SnackbarUtils.createPaymentCallback(walletViewModel.paymentSdkListener)
                                    )
                                }
                            }
                        }
                    }
                } else {
                    showNoInternetSnackbar()
                }
            }
        }
    }

    /**
     * Only focus changes on the phone field reach the view model.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (view?.id) {
            R.id.etPhone -> {
                viewModel?.onPhoneNumberFocusChanged(hasFocus)
            }
        }
    }

    /**
     * The connection callbacks are required by the listener interfaces and take no action here.
     */
    override fun onConnected(bundle: Bundle?) {
    }

    override fun onConnectionSuspended(cause: Int) {
    }

    override fun onConnectionFailed(result: ConnectionResult) {
    }

    /**
     * Releases the credentials client each time the fragment stops.
     */
    override fun onStop() {
        super.onStop()
        disconnectApiClient()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Reads the model stored by newInstance before onCreateView needs it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            paymentModel = it.getParcelable<PaymentModel>("paymentModel")
        }
    }

    override fun onActivityResult(reqCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(reqCode, resultCode, intent)

        // Results for other request codes are left to the super call.
        if (reqCode == requestCode) {

            // A picked hint needs RESULT_OK, a non-null intent and a credential with a non-empty
            // id; an OK result whose credential is missing or empty matches neither branch and
            // only reaches the disconnect below.
            if (resultCode == Activity.RESULT_OK && intent != null) {
                val credential = intent.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
                if (credential != null && credential.id.length > 0) {
                    val walletViewModel = viewModel
                    if (walletViewModel != null) {
                        val phoneNumber = credential.id
                        walletViewModel.isPhoneHintRequested = false
                        // Keeps the last ten characters of the trimmed id, so +15551234567 becomes
                        // 5551234567. The value is stored in nonEmittableErrorLiveData and read
                        // straight back, which works because setValue updates the value
                        // synchronously on the main thread.
                        walletViewModel.nonEmittableErrorLiveData.setValue(
                            phoneNumber.trim().takeLast(10)
                        )
                        val pickedNumber = walletViewModel.nonEmittableErrorLiveData.getValue()!!
                        walletViewModel.onVerifyClicked(pickedNumber as String)
                    }
                }
            } else {
                // The hint picker was cancelled or returned no data.
                val walletViewModel = viewModel
                // A cancelled picker or missing data clears the pending-hint flag and sets
                // triggerTextWatcherEventLiveData to false.
                if (walletViewModel != null) {
                    walletViewModel.isPhoneHintRequested = false
                    walletViewModel.triggerTextWatcherEventLiveData.setValue(false)
                }
            }

            // The client is released after any result for this request code, whether a number was
            // picked or not.
            disconnectApiClient()
        }
    }
}
