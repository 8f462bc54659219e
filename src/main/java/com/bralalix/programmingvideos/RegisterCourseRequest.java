/*
 * Volley string request that sends the order details gathered for a payment. Phone, email, status,
 * key and orderid come from the PayNow instance, the course from the static
 * PointsAdapter.selectedTitle, and the amount from the static PayNow.coursePrice.
 */
package com.bralalix.programmingvideos;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class RegisterCourseRequest extends StringRequest {

    public final PayNow payNow;

    public RegisterCourseRequest(PayNow payNow, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.payNow = payNow;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("phone", payNow.phoneNumber);
        hashMap.put("email", payNow.email);
        hashMap.put("course", PointsAdapter.selectedTitle);
        hashMap.put("amount", PayNow.coursePrice);
        hashMap.put("status", payNow.status);
        hashMap.put("key", payNow.merchantKey);
        hashMap.put("orderid", payNow.transactionId);
        return hashMap;
    }
}
