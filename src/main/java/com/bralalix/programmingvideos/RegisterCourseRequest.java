package com.bralalix.programmingvideos;

import com.android.volley.a;
import com.android.volley.o;
import com.android.volley.toolbox.h;

import java.util.HashMap;
import java.util.Map;

public class RegisterCourseRequest extends h {

    public final PayNow payNow;

    public RegisterCourseRequest(PayNow payNow, int method, String url, o.b listener, o.a errorListener) {
        super(method, url, listener, errorListener);
        this.payNow = payNow;
    }

    @Override
    public Map<String, String> h() throws a {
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
