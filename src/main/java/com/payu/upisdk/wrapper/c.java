/*
 * Connects the SDK to a payment wrapper loaded by class name at runtime, with no compile-time
 * reference to that class. a(...) takes k.SINGLETON.f as a when it is set, has b() build the
 * wrapper around handler g, then calls checkForPaymentAvailability on it reflectively. The wrapper
 * replies later by calling methods on g. g matches the method name case-insensitively, forwards
 * the reply to a, and updates the PHONEPE entry in k.SINGLETON.e. On success and failure replies,
 * g also logs through c_3 while the activity held in d is alive, which means c_3, e and f must be
 * non-null whenever d holds a live activity.
 */
package com.payu.upisdk.wrapper;

import android.app.Activity;
import android.content.Context;

import com.payu.payuanalytics.analytics.PayUAnalytics;
import com.payu.upisdk.PaymentOption;
import com.payu.upisdk.bean.UpiConfig;
import com.payu.upisdk.k;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Bridges to the PhonePe wrapper, which is loaded at runtime. The wrapper reports back only
 * through g, and g forwards each report to a.
 */
public class c extends b{
    public WeakReference<Activity> d;
    public Object b;
    public PayUAnalytics c_3;
    public UpiConfig e;
    public com.payu.upisdk.util.c f;
    // Receives the PhonePe wrapper's callbacks and dispatches them by method name
    public InvocationHandler g = new InvocationHandler() {
        // Names not listed here are ignored, and every call returns null whatever name arrives.
        public Object invoke(Object obj, Method m, Object[] args) {
            if (m.getName().equalsIgnoreCase("onPaymentOptionSuccess")) {
                // Analytics is logged only while the activity is still alive. a is notified
                // either way.
                if (d != null && d.get() != null && !d.get().isFinishing() &&
                        !d.get().isDestroyed()) {
                             c_3.log(com.payu.upisdk.util.c.b(d.get().getApplicationContext(), "trxn_status_upi_sdk", "success_transaction_upi_sdk_phonepe", f.c(e.getPayuPostData(), "key"), f.c(e.getPayuPostData(), "txnId")));
                }
                if (a != null) {
                    // Concatenating with an empty string turns a null argument into the text
                    // "null" instead of passing null on.
                    String str = args[0]+"";
                    String data = args[1]+"";
                    a.onPaymentSuccess(str, data);
                }
            } else if (m.getName().equalsIgnoreCase("onPaymentOptionFailure")) {
                if (d != null && d.get() != null && !d.get().isFinishing() &&
                        !d.get().isDestroyed()) {
                            c_3.log(com.payu.upisdk.util.c.b(d.get().getApplicationContext(), "trxn_status_upi_sdk", "failure_transaction_upi_sdk_phonepe", f.c(e.getPayuPostData(), "key"), f.c(e.getPayuPostData(), "txnId")));
                }
                com.payu.upisdk.util.a.a("Classname :" + getClass().getCanonicalName() + " PAYMENT_OPTION_FAILURE");
                if (a != null) {
                    String reason = args[0]+"";
                    String data = args[1]+"";
                    a.onPaymentFailure(reason, data);
                }
            } else if (m.getName().equalsIgnoreCase("onPaymentOptionInitialisationSuccess")) {
                com.payu.upisdk.util.a.a("Class Name: " + getClass().getCanonicalName() + "ispaymentoption available init sucess upidk phonepewrapper");
                if (a != null) {
                    a.isPaymentOptionAvailable(true, PaymentOption.PHONEPE);
                }
                // The name is added even when a is null; the later failure branch removes it the
                // same way.
                k.SINGLETON.e.add(PaymentOption.PHONEPE.getPaymentName());
            } else if (m.getName().equalsIgnoreCase("onPaymentOptionInitialisationFailure")) {
                com.payu.upisdk.util.a.a("Class Name: " + getClass().getCanonicalName() + "PAYMENT_OPTION_INIT_FAILURE upidk phonepewrapper cbListerenr " + a);
                // Reads args[0], so this branch expects at least one argument.
                com.payu.upisdk.util.a.a("Class Name: " + getClass().getCanonicalName() + "Value " + args[0] + "");
                if (a != null) {
                    a.isPaymentOptionAvailable(false, PaymentOption.PHONEPE);
                }
                k.SINGLETON.e.remove(PaymentOption.PHONEPE.getPaymentName());
            } else if (m.getName().equalsIgnoreCase("onBackApprove")) {
                if (a != null) {
                    a.onBackApprove();
                }
            } else if (m.getName().equalsIgnoreCase("onBackDismiss")) {
                if (a != null) {
                    a.onBackDismiss();
                }
            } else if (m.getName().equalsIgnoreCase("onPaymentTerminate")) {
                if (a != null) {
                    a.onPaymentTerminate();
                }
            }
            return null;
        }
    };

    // Loads the PhonePe wrapper by reflection and hands it the callback handler
    public final void b() {
        // If loading or construction fails, the exception is only printed and b keeps its previous
        // value; on a first call that is null, which makes the getMethod lookup in a(...) throw
        // and report the option as unavailable.
        try {
            ClassLoader cl = c.class.getClassLoader();
            Class wrapperClass = cl.loadClass("com.payu.phonepe.PhonePeWrapper");
            Constructor wrapperConstructor = wrapperClass.getDeclaredConstructor(InvocationHandler.class);
            wrapperConstructor.setAccessible(true);
            // Each call builds a new wrapper instance that replaces the previous one in b.
            b = wrapperConstructor.newInstance(g);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each availability check rebuilds the wrapper, then answers either later through g or at once
     * through the catch block below.
     */
    @Override
    public void a(Context context, String paymentOptionHash, String merchantKey, String userCredentials) {
        // a is replaced only when k.SINGLETON.f is non-null; otherwise the earlier listener
        // stays.
        if (k.SINGLETON != null && k.SINGLETON.f != null)
            a = k.SINGLETON.f;
        try {
            b();
            com.payu.upisdk.util.a.a("Class Name: " + this.getClass().getCanonicalName() + " PaymentOptionHash " + paymentOptionHash + "\n Merchant key " + merchantKey + "\nUser credentials " + userCredentials);
            Method m = b.getClass().getMethod("checkForPaymentAvailability",
                    new Class[]{Context.class, String.class, String.class, String.class});
            // Any exception thrown inside the wrapper reaches the catch wrapped in an
            // InvocationTargetException.
            m.invoke(b, context, paymentOptionHash, merchantKey, userCredentials);
        } catch (Exception e) {
            // For an InvocationTargetException, getCause gives the wrapper's own exception; for
            // lookup failures such as NoSuchMethodException it is usually null.
            com.payu.upisdk.util.a.a("Class Name: " + c.class.getCanonicalName() + "checkForPaymentOptionAvailability exception " + e.getCause());
            e.printStackTrace();
            if (a != null) {
                a.isPaymentOptionAvailable(false, PaymentOption.PHONEPE);
            }
        }
    }
}
