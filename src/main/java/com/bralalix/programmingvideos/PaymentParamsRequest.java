/*
 * A Volley string request that reports a payment as form fields read from the pay2 screen at send
 * time: phone, email, status, merchant key and order id. The course name comes from
 * HomeFragment.subjectName and the amount from the static pay2.coursePrice, so both must be set
 * before Volley builds the body.
 */
package com.bralalix.programmingvideos;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bralalix.programmingvideos.ui.home.HomeFragment;

import java.util.HashMap;
import java.util.Map;

public class PaymentParamsRequest extends StringRequest
{
    public final pay2 payment;

    public PaymentParamsRequest(final pay2 pay2, final int n, final String s, final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
        super(n, s, listener, errorListener);
        payment = pay2;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("phone", payment.mobile);
        hashMap.put("email", payment.email);
        hashMap.put("course", HomeFragment.subjectName);
        // Here pay2 names the class, not the constructor parameter, which is out of scope in this
        // method.
        hashMap.put("amount", pay2.coursePrice);
        hashMap.put("status", payment.paymentStatus);
        hashMap.put("key", payment.merchantKey);
        hashMap.put("orderid", payment.transactionId);
        return hashMap;
    }
}
