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
import androidx.transition.t
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.internal.LifecycleActivity
import com.google.android.gms.common.api.internal.a2
import com.google.android.gms.common.api.internal.g0
import com.google.android.gms.common.api.internal.s1
import com.google.android.gms.common.internal.ClientSettings
import com.google.android.gms.signin.SignIn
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

class WalletFragment : Fragment(), View.OnClickListener, View.OnFocusChangeListener,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Time of the last accepted Pay tap in elapsedRealtime milliseconds, where 0 means none yet.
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

    var paymentModel: PaymentModel? = null
    var apiClient: GoogleApiClient? = null

    /**
     * onActivityResult matches on this value to recognise the hint picker's result.
     */
    val requestCode = 1000

    companion object {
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
            // This must run while the fragment is attached, because the context and the activity
            // are both dereferenced with !!.
            val context = fragment.context!!
            val scopes = HashSet<Any?>()
            val requiredScopes = HashSet<Any?>()
            val optionalApiSettings = ArrayMap<Any?, Any?>()
            val apis = ArrayMap<Api<*>, Any?>()
            val apiAvailability = GoogleApiAvailability.d
            val signInClientBuilder = SignIn.c
            val connectionCallbacks = ArrayList<GoogleApiClient.ConnectionCallbacks>()
            val connectionFailedListeners = ArrayList<GoogleApiClient.OnConnectionFailedListener>()
            val mainLooper = context.mainLooper
            val packageName = context.packageName
            val contextClassName = context.javaClass.name
            t.u(fragment, "Listener must not be null")
            connectionCallbacks.add(fragment)
            val activity = fragment.activity!!
            val lifecycleActivity = LifecycleActivity(activity)
            t.k(true, "clientId must be non-negative")
            val credentialsApi = Auth.e
            t.u(credentialsApi, "Api must not be null")
            // The credentials API is the only entry, added with null options, so the loop below
            // runs exactly once.
            apis[credentialsApi] = null
            val baseClientBuilder = credentialsApi.a()
            t.u(baseClientBuilder, "Base client builder must not be null")
            val impliedScopes = baseClientBuilder.a(null)
            requiredScopes.addAll(impliedScopes)
            scopes.addAll(impliedScopes)
            t.k(!apis.isEmpty(), "must call addApi() to add at least one API")
            val defaultSignInOptions = SignInOptions.s
            // SignIn.e is never added to apis here, so the default SignInOptions are always used.
            val signInOptions = if (apis.containsKey(SignIn.e)) apis[SignIn.e] as SignInOptions else defaultSignInOptions
            val clientSettings = ClientSettings(null, scopes, optionalApiSettings, 0, null, packageName, contextClassName, signInOptions)
            val settingsApis = clientSettings.d
            val apiOptionalFlags = ArrayMap<Any?, Any?>()
            val clients = ArrayMap<Any?, Any?>()
            val clientCallbacks = ArrayList<a2>()
            var signInApi: Api<*>? = null
            // Each API gets its optional flag from the client settings plus its own a2 callbacks.
            // At most one built client may return true from e(), and a second one throws.
            for (api in apis.keys) {
                val options = apis[api]
                val isOptional = settingsApis[api] != null
                apiOptionalFlags[api] = isOptional
                val callbacks = a2(api, isOptional)
                clientCallbacks.add(callbacks)
                t.A(api.a != null, "This API was constructed with a SimpleClientBuilder. Use getSimpleClientBuilder")
                val clientBuilder = api.a as Api.AbstractClientBuilder<*, Any?>
                t.v(clientBuilder)
                val builtClient = clientBuilder.b(context, mainLooper, clientSettings, options, callbacks, callbacks)
                clients[api.b()] = builtClient
                if (builtClient.e()) {
                    if (signInApi != null) {
                        val apiName = api.c
                        val otherApiName = signInApi.c
                        throw IllegalStateException("$apiName cannot be used with $otherApiName")
                    }
                    signInApi = api
                }
            }
            // requiredScopes and scopes are both filled from the same implied scopes, so they
            // compare equal here.
            if (signInApi != null) {
                val sameScopes = scopes == requiredScopes
                val formatArgs = arrayOf<Any?>(signInApi.c)
                if (!sameScopes) {
                    throw IllegalStateException(
                        String.format(
                            "Must not set scopes in GoogleApiClient.Builder when using %s. Set account in GoogleSignInOptions.Builder instead.",
                            *formatArgs
                        )
                    )
                }
            }
            val signInMode = g0.q(clients.values, true)
            val lock = ReentrantLock()
            val googleApiClient: GoogleApiClient = g0(
                context, lock, mainLooper, clientSettings, apiAvailability, signInClientBuilder,
                apiOptionalFlags, connectionCallbacks, connectionFailedListeners, clients, 0, signInMode, clientCallbacks
            )
            // The static client set is shared, so additions happen under its own monitor.
            synchronized(GoogleApiClient.a) {
                GoogleApiClient.a.add(googleApiClient)
            }
            val autoManageHelper = s1.n(lifecycleActivity)
            t.u(googleApiClient, "GoogleApiClient instance cannot be null")
            // Id 0 is the only id used. A second request on the same activity while id 0 is still
            // registered fails this check.
            t.A(autoManageHelper.o.indexOfKey(0) < 0, "Already managing a GoogleApiClient with id 0")
            val pendingState = autoManageHelper.l.get()
            val started = autoManageHelper.k
            val pendingStateText = pendingState.toString()
            Log.d("AutoManageHelper", "starting AutoManage for client " + 0 + " " + started + " " + pendingStateText)
            val managedClient = autoManageHelper.a(0, googleApiClient, fragment)
            googleApiClient.m(managedClient)
            autoManageHelper.o.put(0, managedClient)
            // The log marks this branch as connecting. It runs only when k is true and no pending
            // state is held.
            if (autoManageHelper.k && pendingState == null) {
                Log.d("AutoManageHelper", "connecting " + googleApiClient.toString())
                googleApiClient.d()
            }
            // The client is stored before building the hint request because it is read back from
            // the field below.
            fragment.apiClient = googleApiClient

            val credentialPickerConfig = CredentialPickerConfig(2, false, true, false, 1)
            t.v(credentialPickerConfig)

            val strArr = arrayOfNulls<String>(0)
            val hintRequest = HintRequest(2, credentialPickerConfig, false, true, strArr, false, null, null)

            val client = fragment.apiClient
            t.u(client, "client must not be null")
            t.u(hintRequest, "request must not be null")

            val credentialsOptions = client!!.h(Auth.a).F
            val pendingIntent = t.h3(client.i(), credentialsOptions, hintRequest, credentialsOptions.l)
            try {
                // The picker's answer arrives in onActivityResult under requestCode. If sending
                // fails, only the stack trace is printed, and the client stays until onStop or a
                // later result.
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

        phoneEditText?.onFocusChangeListener = this
        verifyNumberView?.setOnClickListener(this)
        payButton?.setOnClickListener(this)
        phoneEditText?.addTextChangedListener(PhoneNumberTextWatcher(this))

        // Initialize the view model.
        val argumentMap = HashMap<String, PaymentModel>()
        // onCreate fills paymentModel from the arguments before this runs. A fragment made with
        // newInstance(null), or with no arguments, throws here.
        argumentMap["paymentModel"] = paymentModel!!

        // The view model is built only while the activity is alive. Otherwise viewModel stays
        // null, and every observer and call below is skipped through the safe calls.
        if (activity != null && !activity!!.isFinishing && !activity!!.isDestroyed) {
            val application = activity!!.application
            val factory: ViewModelProvider.Factory = ViewModelFactory(application, argumentMap)
            val store = viewModelStore
            val canonicalName = WalletViewModel::class.java.canonicalName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            val viewModelClass = WalletViewModel::class.java
            // The key follows the androidx default-key format, and the store is this fragment's
            // viewModelStore. A WalletViewModel already stored under that key is reused instead of
            // rebuilt.
            val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
            var model: ViewModel? = store.a[key]
            // An existing instance is kept and only passed to a requery factory. A new one comes
            // from the keyed path when the factory supports it.
            if (viewModelClass.isInstance(model)) {
                if (factory is ViewModelProvider.OnRequeryFactory) {
                    factory.b(model)
                }
            } else {
                model = if (factory is ViewModelProvider.KeyedFactory) {
                    factory.c(key, WalletViewModel::class.java)
                } else {
                    factory.a(WalletViewModel::class.java)
                }
                // Storing the new model replaces any entry under the key, and the replaced
                // instance gets a().
                val previous = store.a.put(key, model)
                previous?.a()
            }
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

        // The view model is told of focus directly as well as through the listener set above. Its
        // focus-dependent state therefore holds from the first layout.
        phoneEditText?.requestFocus()
        viewModel?.onPhoneNumberFocusChanged(true)

        return view
    }

    /**
     * The field is not cleared, so this can run on the same client again, and it throws if the
     * fragment is detached. It is called from onStop and after each hint result.
     */
    fun disconnectApiClient() {
        apiClient?.n(activity!!)
        apiClient?.e()
    }

    fun showNoInternetSnackbar() {
        // The receiver is registered on the application context, so it outlives this fragment.
        // Each call registers a new receiver and replaces the one held in NetworkManager.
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

                phoneNumberLayout?.requestFocus()

                var netAvailable = false
                val connectivityManager = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                // activeNetwork and getNetworkCapabilities need API 23, so older devices use
                // activeNetworkInfo. Both paths count only Wi-Fi, cellular and Ethernet, so any
                // other transport is treated as offline.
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
                    // When a shared snackbar exists and h() returns true, it is handed 3 and the
                    // shared snackbar, message and action are cleared. This stops later code from
                    // reusing stale snackbar state.
                    if (SnackbarUtils.snackbar?.h() == true) {
                        SnackbarUtils.snackbar?.a(3)
                        SnackbarUtils.snackbar = null
                        SnackbarUtils.snackbarMessage = null
                        SnackbarUtils.snackbarAction = null
                    }
                    viewModel?.onVerifyClicked(phoneEditText?.text.toString())
                } else {
                    showNoInternetSnackbar()
                }
            }

            R.id.btnPay -> {
                // Taps on Pay that come within 1000 ms of the last accepted tap are dropped.
                // lastClickTime moves only on an accepted tap. For example, taps at 5000, 5600 and
                // 6100 ms accept the first, drop the second and accept the third. elapsedRealtime
                // is used because wall-clock changes do not move it.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return
                }
                lastClickTime = SystemClock.elapsedRealtime()

                var netAvailable = false
                val connectivityManager = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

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

                    if (SnackbarUtils.snackbar?.h() == true) {
                        SnackbarUtils.snackbar?.a(3)
                        SnackbarUtils.snackbar = null
                        SnackbarUtils.snackbarMessage = null
                        SnackbarUtils.snackbarAction = null
                    }
                    val walletViewModel = viewModel
                    if (walletViewModel != null) {
                        // The same input is trimmed and sent as the phone number for WALLET and as
                        // the VPA for UPI.
                        val phone = phoneEditText?.text.toString().trim()
                        // Only WALLET and UPI start a payment, and any other instrument does
                        // nothing. Each branch casts walletPaymentOption, so a mismatched option
                        // type throws ClassCastException.
                        when (walletViewModel.paymentInstrument) {

                            PaymentType.WALLET -> {
                                val walletPaymentOption = walletViewModel.walletPaymentOption as WalletOption
                                walletPaymentOption.phoneNumber = phone
                                val apiLayer = SdkUiInitializer.apiLayer
                                // With no apiLayer the tap is accepted, so the debounce still
                                // applies, but no payment starts and nothing is shown.
                                if (apiLayer != null) {
                                    val paymentFlowState = walletViewModel.paymentFlowState
                                    // A fresh PaymentModel carries the edited option and flow
                                    // state. The fragment's own paymentModel is not reused for the
                                    // payment.
                                    val model = PaymentModel()
                                    model.setPaymentOption(walletPaymentOption)
                                    model.setPaymentFlowState(paymentFlowState)
                                    apiLayer.makePayment(
                                        model,
                                        SnackbarUtils.createPaymentCallback(walletViewModel.paymentSdkListener)
                                    )
                                }
                            }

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

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (view?.id) {
            R.id.etPhone -> {
                viewModel?.onPhoneNumberFocusChanged(hasFocus)
            }
        }
    }

    override fun onConnected(bundle: Bundle?) {
    }

    override fun onConnectionSuspended(cause: Int) {
    }

    override fun onConnectionFailed(result: ConnectionResult) {
    }

    override fun onStop() {
        super.onStop()
        disconnectApiClient()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The arguments are read here, before onCreateView needs paymentModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            paymentModel = it.getParcelable<PaymentModel>("paymentModel")
        }
    }

    override fun onActivityResult(reqCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(reqCode, resultCode, intent)

        if (reqCode == requestCode) {

            if (resultCode == Activity.RESULT_OK && intent != null) {
                val credential = intent.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
                // An empty number is ignored, although the client is still released below.
                if (credential != null && credential.j.length > 0) {
                    val walletViewModel = viewModel
                    if (walletViewModel != null) {
                        val phoneNumber = credential.j
                        // Clearing the flag before verifying lets another hint request happen
                        // later.
                        walletViewModel.isPhoneHintRequested = false
                        walletViewModel.nonEmittableErrorLiveData.i(
                            com.google.android.material.resources.d.b0(phoneNumber.trim(), 10)
                        )
                        // The value just stored is read back and must be a non-null String. The !!
                        // and the cast throw otherwise.
                        val pickedNumber = walletViewModel.nonEmittableErrorLiveData.d()!!
                        walletViewModel.onVerifyClicked(pickedNumber as String)
                    }
                }
            } else {
                // The hint picker was cancelled or returned no data.
                val walletViewModel = viewModel
                if (walletViewModel != null) {
                    walletViewModel.isPhoneHintRequested = false
                    walletViewModel.triggerTextWatcherEventLiveData.i(false)
                }
            }

            // The client is released after every result for this request, whether or not a number
            // came back.
            disconnectApiClient()
        }
    }
}
