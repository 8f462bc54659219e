/*
 * Loads a second payment wrapper by class name and asks it whether its option is available. a(...)
 * keeps the context as an Activity in c, takes k.SINGLETON.f as a when set, builds the wrapper
 * around handler d and calls checkSamsungPayAvailability reflectively. The wrapper replies by
 * calling methods on d, which forwards to a and updates the SAMSUNGPAY entry in k.SINGLETON.e. A
 * successful initialisation also stores this object in k.SINGLETON.b.
 */
package com.payu.upisdk.wrapper;

import android.app.Activity;
import android.content.Context;

import com.payu.payuanalytics.analytics.PayUAnalytics;
import com.payu.upisdk.PaymentOption;
import com.payu.upisdk.k;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Bridges to the Samsung Pay wrapper, which is loaded at runtime. Its callbacks come back through
 * d and are forwarded to a.
 */
public class d extends b{
    public Object b;
    public Activity c;
    // Receives the Samsung Pay wrapper's callbacks and dispatches them by method name
    public InvocationHandler d = new InvocationHandler() {
        public Object invoke(Object obj, Method m, Object[] args) {
            if (m.getName().equalsIgnoreCase("onSamsungPaySuccess")) {
                com.payu.upisdk.util.a.a("Class Name: " + getClass().getCanonicalName() + "Sampay PAYMENT_OPTION_SUCCESS");
                if (a != null) {
                    // Success and failure carry only one argument on to a; the data slot is always
                    // passed as null.
                    a.onPaymentSuccess(args[0] + "", null);
                }
            } else if (m.getName().equalsIgnoreCase("onSamsungPayFailure")) {
                if (a != null) {
                    a.onPaymentFailure(args[0] + "", null);
                }
            } else if (m.getName().equalsIgnoreCase("onSamsungPayInitialisationSuccess")) {
                com.payu.upisdk.util.a.a("Class Name: " + getClass().getCanonicalName() + "Sampay ispaymentoption available init sucess upidk samsung");
                if (a != null) {
                    // Unlike the failure branch, which removes the name whether or not a is set,
                    // the name is added here only when a is non-null.
                    k.SINGLETON.e.add(PaymentOption.SAMSUNGPAY.getPaymentName());
                }
                // Stored whether or not a is set, so k.SINGLETON.b points at this instance after
                // any successful initialisation.
                k.SINGLETON.b = d.this;
                if (a != null) {
                    a.isPaymentOptionAvailable(true, PaymentOption.SAMSUNGPAY);
                }
            } else if (m.getName().equalsIgnoreCase("onSamsungPayInitialisationFailure")) {
                String error = args[1] + "";
                com.payu.upisdk.util.a.a("Class Name: " + getClass().getCanonicalName() + "Sampay ispaymentoption available init failure upidk sam wrapper 0: " + args[0] + "  1:" + args[1]);
                if (a != null) {
                    a.isPaymentOptionAvailable(false, PaymentOption.SAMSUNGPAY);
                }
                k.SINGLETON.e.remove(PaymentOption.SAMSUNGPAY.getPaymentName());
            }
            return null;
        }
    };

    @Override
    public void a(Context context, String paymentOptionHash, String merchantKey, String userCredentials) {
        // The cast sits outside the try, so a Context that is not an Activity throws
        // ClassCastException to the caller and no unavailable notice is sent to a.
        c = (Activity) context;
        if (k.SINGLETON != null && k.SINGLETON.f != null)
            a = k.SINGLETON.f;
        try {
            // Loads the Samsung Pay wrapper by reflection and hands it the callback handler
            ClassLoader cl = d.class.getClassLoader();
            Class wrapperClass = cl.loadClass("com.payu.samsungpay.SamsungWrapper");
            Constructor wrapperConstructor = wrapperClass.getDeclaredConstructor(
                    new Class[]{InvocationHandler.class});
            wrapperConstructor.setAccessible(true);
            b = wrapperConstructor.newInstance(d);
            PayUAnalytics.getInstance(c.getApplicationContext(), "local_cache_analytics");
            // The lookup uses this exact parameter order, with the strings first and Context last;
            // any mismatch throws NoSuchMethodException, which the catch reports as unavailable.
            Method m = b.getClass().getMethod("checkSamsungPayAvailability",
                    new Class[]{String.class, String.class, String.class, Context.class});
            m.invoke(b, paymentOptionHash, merchantKey, userCredentials, context);
        } catch (Exception e) {
            com.payu.upisdk.util.a.a("Class Name: " + d.class.getCanonicalName() + "Sampay ca exception " + e.getMessage());
            e.printStackTrace();
            if (a != null) {
                a.isPaymentOptionAvailable(false, PaymentOption.SAMSUNGPAY);
            }
        }
    }
}
