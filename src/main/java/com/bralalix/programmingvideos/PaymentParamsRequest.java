package com.bralalix.programmingvideos;

import com.android.volley.a;
import com.bralalix.programmingvideos.ui.home.HomeFragment;

import java.util.HashMap;
import java.util.Map;

public class PaymentParamsRequest extends com.android.volley.toolbox.h
{
    public final pay2 payment;

    public PaymentParamsRequest(final pay2 pay2, final int n, final String s, final com.android.volley.o.b listener, final com.android.volley.o.a errorListener) {
        super(n, s, listener, errorListener);
        payment = pay2;
    }

    @Override
    public Map<String, String> h() throws a {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("phone", payment.mobile);
        hashMap.put("email", payment.email);
        hashMap.put("course", HomeFragment.subjectName);
        hashMap.put("amount", pay2.coursePrice);
        hashMap.put("status", payment.paymentStatus);
        hashMap.put("key", payment.merchantKey);
        hashMap.put("orderid", payment.transactionId);
        return hashMap;
    }
}
